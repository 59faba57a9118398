/*
 * Turns a click into an option value on the edit screen. The listener is built with an int index
 * and a target object, and each click uses one switch to map the index to an option value between
 * 0 and 5. The target is cast to EditActivity, the value is stored through the static
 * setSelectedIndex, and then applySelectedIndex is called on the same object. Many index values
 * map to the same option value, so different listeners can end in the same selection. Any index
 * outside 0 to 104 fails with a NullPointerException on the first click, not when the listener is
 * built.
 */
package unnamed;

import android.view.View;

import com.telrania.babytotsie.edit.EditActivity;

// Each case stores an option index on the activity and then applies it.
public final class EditActivityItemClickListener implements View.OnClickListener {
    /**
     * Picks the switch case that runs on every click. It is fixed at construction, so one instance
     * always stores the same option value. Valid values are 0 to 104 inclusive, and each of them
     * has its own case.
     */
    public final int index;
    /**
     * Held as Object and cast to EditActivity inside every case. Passing anything else compiles
     * but throws ClassCastException at the first click rather than in the constructor. A null
     * target passes the cast but cannot receive the applySelectedIndex call.
     */
    public final Object target;

    /**
     * The clicked view is never read, and the result depends only on the two fields. The same
     * instance can therefore be attached to several views and behaves the same on each. Each click
     * runs one set-then-apply pair and returns.
     */
    @Override
    public final void onClick(final View view) {
        // Cases are written from 104 down to 0, but a switch on an int jumps straight to the
        // matching label, so the listing order does not affect which case runs. Every case ends in
        // return, which keeps a case from falling into the one written below it.
        switch (this.index) {
            // Listing default first does not make it run first; it is chosen only when no case
            // label matches.
            default: {
                // Reached for any index below 0 or above 104. throw null raises a
                // NullPointerException, so a bad index shows up as a crash on the first click
                // instead of doing nothing.
                throw null;
            }
            // Cases 101 to 104 form a run whose option value climbs with the index: 101 sets 0,
            // 102 sets 1, 103 sets 2 and 104 sets 3. Much of the switch is built from runs like
            // this, and many of them start again at 0. The value is not a simple formula of the
            // index; for example, index % 5 would give 4 for 104, not 3.
            case 104: {
                // The static setter takes the activity as its first argument and writes the value,
                // so the instance call on the next line runs with that value already stored.
                // Swapping the two calls would make applySelectedIndex run before this click's
                // value is stored.
                EditActivity.setSelectedIndex((EditActivity)this.target, 3);
                ((EditActivity)this.target).applySelectedIndex();
                // Without this return, control would fall into case 103, which overwrites the
                // value with 2 and calls apply a second time.
                return;
            }
            case 103: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 2);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 102: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 1);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 101: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 0);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 100: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 4);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 99: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 3);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 98: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 2);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 97: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 1);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            // Cases 96 to 100 form a five-step run: indexes 96, 97, 98, 99 and 100 set 0, 1, 2, 3
            // and 4, one higher per index.
            case 96: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 0);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            // Cases 91 to 95 set 0, 1, 2, 2 and 3. Indexes 93 and 94 share option 2, so this run
            // has five indexes but only four distinct values.
            case 95: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 3);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 94: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 2);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 93: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 2);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 92: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 1);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 91: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 0);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 90: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 3);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 89: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 2);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 88: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 1);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            // Cases 87 to 90 are a four-step run, 0 through 3.
            case 87: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 0);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            // The run from 81 to 86 sets 0, 1, 1, 2, 3 and 4. Indexes 82 and 83 both store 1, so
            // clicks on those two listeners behave the same.
            case 86: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 4);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 85: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 3);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 84: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 2);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 83: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 1);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 82: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 1);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 81: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 0);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 80: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 3);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 79: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 2);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 78: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 1);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            // Cases 77 to 80 repeat the 0 to 3 pattern of cases 87 to 90. For example, index 78
            // and index 88 both store the value 1.
            case 77: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 0);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 76: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 4);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 75: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 3);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 74: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 2);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 73: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 1);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 72: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 0);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            // Cases 71 and 72 both set 0, and the run continues with 73, 74, 75 and 76 setting 1,
            // 2, 3 and 4.
            case 71: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 0);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 70: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 3);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 69: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 2);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 68: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 1);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            // Cases 67 to 70 count 0 to 3, directly after the matching run from 63 to 66.
            case 67: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 0);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 66: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 3);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 65: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 2);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 64: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 1);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            // Cases 63 to 66 are a four-step run, each index one higher than the last, from 0 to
            // 3.
            case 63: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 0);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 62: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 3);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 61: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 2);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 60: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 4);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 59: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 1);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 58: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 0);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 57: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 2);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 56: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 1);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            // Cases 55 to 57 are a three-step run from 0 to 2, while cases 51 to 54 count 0 to 3.
            case 55: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 0);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 54: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 3);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 53: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 2);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 52: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 1);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 51: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 0);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            // Case 50 stores the same 3 as case 49, ending the run that starts at case 46 with 0.
            case 50: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 3);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 49: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 3);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 48: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 2);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 47: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 1);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 46: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 0);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 45: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 3);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 44: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 2);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 43: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 1);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            // Cases 42 to 45 count 0 to 3. Case 41 ends the run that starts at case 36, with the
            // value 4.
            case 42: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 0);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 41: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 4);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 40: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 3);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 39: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 2);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 38: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 2);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 37: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 1);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            // The run from 36 to 41 sets 0, 1, 2, 2, 3 and 4, so indexes 38 and 39 share option 2.
            case 36: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 0);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 35: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 3);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 34: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 2);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 33: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 1);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 32: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 0);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            // Case 31 is the only case that sets 5, and every other case stays between 0 and 4. So
            // 5 is the highest option value this listener can store. Its run starts at case 25 and
            // sets 0, 1, 1, 2, 3, 4 and 5.
            case 31: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 5);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 30: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 4);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 29: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 3);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 28: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 2);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 27: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 1);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 26: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 1);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 25: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 0);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 24: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 4);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 23: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 3);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 22: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 2);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 21: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 1);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            // Cases 20 to 24 count 0 to 4, the same shape as cases 96 to 100.
            case 20: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 0);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 19: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 2);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 18: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 1);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 17: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 0);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            // Case 16 stands on its own and sets 0. Case 17 starts a new run at 0 again, so
            // indexes 16 and 17 store the same option.
            case 16: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 0);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 15: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 2);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 14: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 1);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 13: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 0);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 12: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 3);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 11: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 2);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 10: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 1);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            // Cases 9 to 12 count 0 to 3, while cases 6 to 8 and 13 to 15 are shorter runs that
            // stop at 2.
            case 9: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 0);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 8: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 2);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 7: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 1);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 6: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 0);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 5: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 3);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 4: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 2);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 3: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 1);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 2: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 0);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            case 1: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 4);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
            // Cases 0 and 1 set 3 and 4, so the lowest indexes do not start at option 0. The first
            // run that starts at 0 is case 2, with cases 2 to 5 setting 0 to 3.
            case 0: {
                EditActivity.setSelectedIndex((EditActivity)this.target, 3);
                ((EditActivity)this.target).applySelectedIndex();
                return;
            }
        }
    }

    /**
     * Stores both arguments without checking them. Neither the index range nor the target type is
     * tested here, so either mistake only surfaces inside onClick.
     */
    public EditActivityItemClickListener(int index, Object target) {
        // The field is final, so this assignment is the only place the index can be set, and it
        // cannot change between clicks.
        this.index = index;
        // The target reference is kept as given, so the activity stays reachable for as long as
        // something holds this listener.
        this.target = target;
    }
}
