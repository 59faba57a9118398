/*
 * Receives the background categories from the request that BackgroundsLoader enqueues, puts the
 * "Kid" category first, and passes the model to the view of the BackgroundsScreen presenter. The
 * loader's listener is the shared link and must be a BackgroundsScreen. A null body shows nothing,
 * and a failure only cancels the call.
 */
package app.remote.content;

import app.edit.listeners.BackgroundsScreen;
import app.promo.model.BgCategoryModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BackgroundsCallback implements Callback<BgCategoryModel> {
    public final BackgroundsLoader backgroundsLoader;

    public BackgroundsCallback(BackgroundsLoader backgroundsLoader) {
        this.backgroundsLoader = backgroundsLoader;
    }

    @Override
    public void onResponse(Call<BgCategoryModel> call, Response<BgCategoryModel> response) {
        if (call == null) {
            throw null;
        } else if (response == null) {
            throw null;
        } else {
            BackgroundsLoader.BackgroundsListener listener = this.backgroundsLoader.listener;
            if (listener != null) {
                BgCategoryModel bgCategoryModel = response.body();
                // Because of this cast, a listener of any other BackgroundsListener type throws
                // ClassCastException.
                BackgroundsScreen backgroundsScreen = (BackgroundsScreen) listener;
                if (bgCategoryModel != null) {
                    // Moves the "Kid" category to the first position
                    int size = bgCategoryModel.categories.size();
                    // Swaps name and id between index 0 and each match, so each name keeps its id.
                    // An empty list skips the loop. With duplicates the last match ends first,
                    // e.g. Kid at 2 and 4: swap 0↔2, then 0↔4.
                    for (int i = 0; i < size; i++) {
                        // Calling equals on the literal keeps a null name from throwing. The match
                        // is case-sensitive.
                        if ("Kid".equals(bgCategoryModel.categories.get(i).name)) {
                            // Index 0 is saved before it is overwritten so the two entries can
                            // trade places. A match at index 0 swaps with itself and changes
                            // nothing.
                            String cName = bgCategoryModel.categories.get(0).name;
                            String cId = bgCategoryModel.categories.get(0).id;
                            bgCategoryModel.categories.get(0).setName(bgCategoryModel.categories.get(i).name);
                            bgCategoryModel.categories.get(0).setId(bgCategoryModel.categories.get(i).id);
                            bgCategoryModel.categories.get(i).setName(cName);
                            bgCategoryModel.categories.get(i).setId(cId);
                        }
                    }
                    // The model is shown even when no Kid category was found, and then it keeps
                    // the server's order.
                    backgroundsScreen.presenter.view.showBackgrounds(bgCategoryModel);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<BgCategoryModel> call, Throwable th) {
        if (call == null) {
            throw null;
        } else if (th == null) {
            throw null;
        } else {
            BackgroundsLoader.BackgroundsListener listener = this.backgroundsLoader.listener;
            if (listener != null) {
                th.getMessage();
                BackgroundsScreen backgroundsScreen = (BackgroundsScreen) listener;
            }
            // Cancels the failed call whether or not a listener is set.
            call.cancel();
        }
    }
}
