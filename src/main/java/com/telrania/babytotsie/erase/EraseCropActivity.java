/*
 * Provides a bitmap editor screen where the user erases, restores, crops and flood-fill erases
 * parts of an image before saving it. The image path arrives in the intent and is fitted to the
 * screen as scaledBitmap; baseBitmap is where history replays start, and editBitmap is the surface
 * that is shown and painted. Each finished gesture becomes one entry across four parallel lists
 * (path, mode, width, point set), and undo, redo and mode switches rebuild editBitmap by replaying
 * those entries over baseBitmap. On Done, the erased areas are mapped back onto the full-size
 * original and the result goes to ProcessPresenter, which runs ImageSaveTask and reports back
 * through the ProcessView callbacks.
 */
package com.telrania.babytotsie.erase;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.telrania.babytotsie.R;
import com.google.android.material.snackbar.Snackbar;

import app.dialog.MessageDialog;
import app.erase.EraseSizeListener;
import app.erase.EraseOffsetListener;
import app.erase.EraseThresholdListener;
import app.erase.ProcessCallback;
import app.erase.ProcessPresenter;
import app.filter.image.EraseTouchListener;
import app.image.ImageSaveTask;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Vector;

/**
 * Acts as the presenter's view: showProgress, hideProgress, showError and showResult are the
 * callbacks ProcessPresenter drives. All editing state lives in public fields, and the static
 * accessors below read or write them from outside.
 */
public class EraseCropActivity extends AppCompatActivity implements ProcessPresenter.ProcessView {
  /**
   * Working surface shown in eraseImageView. Strokes paint into it through editCanvas, and
   * redrawHistory rebuilds it from baseBitmap.
   */
  public Bitmap editBitmap;
  public SeekBar offsetSeekBar;
  /**
   * Output of createResultBitmap, built when Done is pressed and handed to the save task.
   */
  public Bitmap resultBitmap;
  public SeekBar thresholdSeekBar;
  /**
   * Starting state for every history replay. addHistory bakes the oldest entry into it once the
   * history is full.
   */
  public Bitmap baseBitmap;
  /**
   * Full-resolution decoded input. createResultBitmap uses it when isScaled is true, so the result
   * keeps the input's size.
   */
  public Bitmap originalBitmap;
  /**
   * Screen-fitted copy of the input. Restore strokes, the restore overlay, reset and undoLastMagic
   * read original pixels from it.
   */
  public Bitmap scaledBitmap;
  /**
   * Pixels cleared by the current magic or color erase. addHistory stores this vector as the
   * entry's point list, so the same pixels can be cleared again on replay.
   */
  public Vector<Point> currentPoints;
  public Bitmap inputBitmap;
  /**
   * Bitmap-space seed of the last magic or color erase tap. runMagicErase starts its fill here.
   */
  public int magicX;
  public BrushView brushView;
  public int magicY;
  public int selectedColor;
  public Canvas editCanvas;
  public int normalColor;
  public LinearLayout seekBarLayout;
  public LinearLayout thresholdLayout;
  public EraseImageView eraseImageView;
  public ProgressBar progressBar;
  /**
   * Path of the stroke in progress, in bitmap coordinates. addHistory moves it into paths and
   * starts a fresh one.
   */
  public Path currentPath;
  public String imagePath;
  /**
   * Set once a stroke has had moveThreshold move events. After that, a second finger no longer
   * cancels the stroke.
   */
  public boolean strokeLocked;
  public boolean replaceLastMagic;
  /**
   * True when a magic or color erase actually cleared pixels. runMagicErase adds a history entry
   * only while this is set.
   */
  public boolean magicApplied;
  /**
   * True when scaledBitmap is a downscaled copy rather than originalBitmap itself. That decides
   * whether createResultBitmap has to scale the edit mask back up.
   */
  public boolean isScaled;
  public ProcessPresenter presenter;
  /**
   * Becomes true once a point of the current stroke lands strictly inside the bitmap. A stroke
   * that never does is not added to history.
   */
  public boolean strokeInside;
  public MessageDialog messageDialog;
  public boolean restoreEdited;
  public int screenHeight;
  public int screenWidth;
  public Point displaySize;
  public LinearLayout eraseLayout;
  public LinearLayout cropLayout;
  public LinearLayout magicEraseLayout;
  public LinearLayout restoreLayout;
  public LinearLayout moveLayout;
  public LinearLayout resetLayout;
  public LinearLayout undoLayout;
  public LinearLayout redoLayout;
  public LinearLayout doneLayout;
  public ImageView eraseIcon;
  public ImageView cropIcon;
  public ImageView magicEraseIcon;
  public ImageView restoreIcon;
  public ImageView moveIcon;
  public ImageView resetIcon;
  public ImageView undoIcon;
  public ImageView redoIcon;
  /**
   * Vertical shift subtracted from the touch point for magic and color erase taps, in place of the
   * brush offset used by strokes.
   */
  public float magicOffset;
  public ImageView doneIcon;
  public TextView eraseText;
  public TextView cropText;
  /**
   * Move events counted in the current stroke, capped at moveThreshold. A stroke with a count of
   * zero is never recorded on finger up.
   */
  public int moveCount;
  public TextView magicEraseText;
  public TextView restoreText;
  public TextView moveText;
  public TextView resetText;
  /**
   * Stroke width in bitmap pixels, fixed at touch-down as brushSize divided by the current zoom.
   */
  public int strokeWidth;
  public TextView undoText;
  public TextView redoText;
  public TextView doneText;
  public SeekBar sizeSeekBar;
  /**
   * Brush diameter in screen pixels. The brush preview uses half of it as its radius.
   */
  public float brushSize = 70.0f;
  // 1 erase, 2 restore, 3 color erase, 4 magic erase, 7 crop
  public int mode = 1;
  /**
   * After 20 move events the stroke is locked (see strokeLocked).
   */
  public int moveThreshold = 20;
  /**
   * Per-channel tolerance used by isSimilarColor. The threshold seek bar and the magic tap both
   * set it.
   */
  public int threshold = 50;
  /**
   * Maximum number of undoable entries. Older ones are baked into baseBitmap by addHistory.
   */
  public int maxHistory = 10;
  /**
   * Screen pixels subtracted from the touch Y for strokes, so the brush works above the fingertip.
   * The brush preview is told the same value.
   */
  public int offset = 10;
  /**
   * 0 means idle, 1 means a single-finger stroke is in progress, 5 means a multi-touch or locked
   * gesture passed to the image view.
   */
  public int touchState = 0;
  public int saveCount = 0;
  /**
   * Entry i of strokeWidths, strokeModes, paths and pointLists together describe one history step.
   * All four must grow and shrink in step.
   */
  public Vector<Integer> strokeWidths = new Vector<>();
  public float touchX = 0.0f;
  public float touchY = 0.0f;
  // per history entry: 1 erase, 2 restore, 6 erased pixels, 7 crop
  public Vector<Integer> strokeModes = new Vector<>();
  public boolean touchLocked = false;
  public Vector<Integer> redoStrokeWidths = new Vector<>();
  public Vector<Integer> redoStrokeModes = new Vector<>();
  /**
   * Recorded stroke and crop paths in bitmap space, oldest first.
   */
  public ArrayList<Path> paths;
  public ArrayList<Path> redoPaths;
  /**
   * The redo lists mirror the history lists. Undo pushes onto them and redo pops from their ends.
   */
  public ArrayList<Vector<Point>> redoPointLists;
  public ArrayList<Vector<Point>> pointLists;

  /**
   * Creates the empty history and redo lists. Bitmaps and views are set up later in onCreate.
   */
  public EraseCropActivity() {
    Boolean.valueOf(false);
    this.paths = new ArrayList<>();
    this.redoPaths = new ArrayList<>();
    this.redoPointLists = new ArrayList<>();
    this.pointLists = new ArrayList<>();
  }

  /**
   * Static helpers that write or read a single field of the given activity. The setters return the
   * value they stored.
   */
  public static float setBrushSize(EraseCropActivity activity, float size) {
    activity.brushSize = size;
    return size;
  }

  public static int getMode(EraseCropActivity activity) {
    return activity.mode;
  }

  public static int setOffset(EraseCropActivity activity, int offset) {
    activity.offset = offset;
    return offset;
  }

  public static boolean setReplaceLastMagic(EraseCropActivity activity, boolean replace) {
    activity.replaceLastMagic = replace;
    return replace;
  }

  public static int setThreshold(EraseCropActivity activity, int threshold) {
    activity.threshold = threshold;
    return threshold;
  }

  public static boolean isMagicApplied(EraseCropActivity activity) {
    return activity.magicApplied;
  }

  /**
   * Runs the flood-fill erase with the current magicX, magicY, threshold and replaceLastMagic
   * values.
   */
  public static void startMagicErase(EraseCropActivity activity) {
    activity.runMagicErase();
  }

  public static Bitmap getEditBitmap(EraseCropActivity activity) {
    return activity.editBitmap;
  }

  public static int getMagicX(EraseCropActivity activity) {
    return activity.magicX;
  }

  public static int getMagicY(EraseCropActivity activity) {
    return activity.magicY;
  }

  /**
   * Asks for confirmation before leaving, because unsaved edits are dropped. Exit finishes the
   * activity and Cancel only closes the dialog.
   */
  @Override
  public void onBackPressed() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("Are you sure want to exit?");
    builder.setMessage("All of the changes will lost!");
    builder.setCancelable(false);
    DialogInterface.OnClickListener exitListener = (dialog, which) -> finish();
    builder.setPositiveButton("Exit", exitListener);
    DialogInterface.OnClickListener cancelListener = (dialog, which) -> dialog.cancel();
    builder.setNegativeButton("Cancel", cancelListener);
    builder.create().show();
  }

  /**
   * Binds the views, fits the intent's image to the screen, sets up the bitmaps, history and tool
   * buttons, and starts in erase mode.
   */
  @Override
  @SuppressLint("ClickableViewAccessibility")
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_erase_crop);
    this.presenter = new ProcessPresenter(this);
    this.messageDialog = new MessageDialog(this);
    this.messageDialog.setCancelable(false);
    getIntent().getBooleanExtra("android.intent.extra.REQUEST_MODE", false);
    // decodeFile gives null when the path is missing or cannot be decoded, and the getWidth call
    // further down needs a bitmap here.
    this.inputBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("android.intent.extra.IMAGE_PATH"));
    this.progressBar = (ProgressBar) findViewById(R.id.progressbar);
    this.progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
    this.eraseImageView = (EraseImageView) findViewById(R.id.erase_image_view);
    this.brushView = (BrushView) findViewById(R.id.brush_view);
    this.seekBarLayout = (LinearLayout) findViewById(R.id.ll_seek_bar);
    this.thresholdLayout = (LinearLayout) findViewById(R.id.ll_sb_threshold);
    this.selectedColor = getResources().getColor(R.color.colorPrimary);
    this.normalColor = getResources().getColor(R.color.colorPrimaryText);
    this.sizeSeekBar = (SeekBar) findViewById(R.id.sb_size);
    this.sizeSeekBar.getThumb().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
    this.offsetSeekBar = (SeekBar) findViewById(R.id.sb_offset);
    this.offsetSeekBar.getThumb().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
    this.thresholdSeekBar = (SeekBar) findViewById(R.id.sb_threshold);
    this.thresholdSeekBar.getThumb().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
    this.eraseLayout = (LinearLayout) findViewById(R.id.ll_erase);
    this.cropLayout = (LinearLayout) findViewById(R.id.ll_crop);
    this.magicEraseLayout = (LinearLayout) findViewById(R.id.ll_magic_erase);
    this.restoreLayout = (LinearLayout) findViewById(R.id.ll_restore);
    this.moveLayout = (LinearLayout) findViewById(R.id.ll_move);
    this.resetLayout = (LinearLayout) findViewById(R.id.ll_reset);
    this.undoLayout = (LinearLayout) findViewById(R.id.ll_undo);
    this.redoLayout = (LinearLayout) findViewById(R.id.ll_redo);
    this.doneLayout = (LinearLayout) findViewById(R.id.ll_done);
    this.eraseIcon = (ImageView) findViewById(R.id.iv_erase);
    this.cropIcon = (ImageView) findViewById(R.id.iv_crop);
    this.magicEraseIcon = (ImageView) findViewById(R.id.iv_magic_erase);
    this.restoreIcon = (ImageView) findViewById(R.id.iv_restore);
    this.moveIcon = (ImageView) findViewById(R.id.iv_move);
    this.resetIcon = (ImageView) findViewById(R.id.iv_reset);
    this.undoIcon = (ImageView) findViewById(R.id.iv_undo);
    this.redoIcon = (ImageView) findViewById(R.id.iv_redo);
    this.doneIcon = (ImageView) findViewById(R.id.iv_done);
    this.eraseText = (TextView) findViewById(R.id.tv_erase);
    this.cropText = (TextView) findViewById(R.id.tv_crop);
    this.magicEraseText = (TextView) findViewById(R.id.tv_magic_erase);
    this.restoreText = (TextView) findViewById(R.id.tv_restore);
    this.moveText = (TextView) findViewById(R.id.tv_move);
    this.resetText = (TextView) findViewById(R.id.tv_reset);
    this.undoText = (TextView) findViewById(R.id.tv_undo);
    this.redoText = (TextView) findViewById(R.id.tv_redo);
    this.doneText = (TextView) findViewById(R.id.tv_done);
    // The screen size drives both the fit scaling and the starting brush position.
    Display defaultDisplay = getWindowManager().getDefaultDisplay();
    this.displaySize = new Point();
    defaultDisplay.getSize(this.displaySize);
    float density = getResources().getDisplayMetrics().density;
    Point size = this.displaySize;
    this.screenWidth = size.x;
    this.screenHeight = size.y;
    Bitmap oldOriginal = this.originalBitmap;
    if (oldOriginal != null) {
      oldOriginal.recycle();
      this.originalBitmap = null;
    }
    Bitmap oldScaled = this.scaledBitmap;
    if (oldScaled != null) {
      oldScaled.recycle();
      this.scaledBitmap = null;
    }
    Bitmap oldEdit = this.editBitmap;
    if (oldEdit != null) {
      oldEdit.recycle();
      this.editBitmap = null;
    }
    // The bitmap fields are all null on a fresh activity, so the recycle steps around here find
    // nothing to free, and the input becomes the original.
    this.originalBitmap = this.inputBitmap;
    this.restoreEdited = false;
    if (this.touchState == 0) {
      this.eraseImageView.resetZoom();
    }
    this.isScaled = false;
    Bitmap scaled = this.scaledBitmap;
    if (scaled != null) {
      scaled.recycle();
      this.scaledBitmap = null;
    }
    Bitmap edit = this.editBitmap;
    if (edit != null) {
      edit.recycle();
      this.editBitmap = null;
    }
    this.editCanvas = null;
    // The longer side is fitted to the matching screen side. For example, a 4000x3000 input on a
    // 1080-wide screen takes the first branch and becomes 1080x810.
    float width = this.originalBitmap.getWidth();
    float height = this.originalBitmap.getHeight();
    float scaledWidth;
    float scaledHeight;
    if (width > height) {
      scaledWidth = this.screenWidth;
      scaledHeight = scaledWidth * height / width;
    } else {
      scaledHeight = this.screenHeight;
      scaledWidth = scaledHeight * width / height;
    }
    Bitmap fitted;
    // Only a downscale builds a new bitmap. If either fitted side would be larger than the input,
    // the original is used as it is and isScaled stays false.
    if (!(scaledWidth > width) && !(scaledHeight > height)) {
      fitted = Bitmap.createBitmap((int) scaledWidth, (int) scaledHeight, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(fitted);
      float scale = scaledWidth / width;
      Matrix matrix = new Matrix();
      // scaledHeight equals height times scale in both branches, so this vertical shift comes out
      // as zero apart from float rounding.
      matrix.postTranslate(0.0f, (scaledHeight - height * scale) / 2.0f);
      matrix.preScale(scale, scale);
      Paint paint = new Paint();
      paint.setFilterBitmap(true);
      canvas.drawBitmap(this.originalBitmap, matrix, paint);
      this.isScaled = true;
    } else {
      fitted = this.originalBitmap;
    }
    this.scaledBitmap = fitted;
    Bitmap saved;
    // restoreEdited was set false above, so at this point baseBitmap is always a copy of
    // scaledBitmap.
    if (this.restoreEdited && (saved = loadEditedBitmap()) != null) {
      this.baseBitmap = saved.copy(Bitmap.Config.ARGB_8888, true);
      saved.recycle();
    } else {
      this.baseBitmap = this.scaledBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
    // editBitmap starts as a copy of baseBitmap drawn through its own canvas, so strokes can be
    // painted onto it.
    this.editBitmap = Bitmap.createBitmap(this.baseBitmap.getWidth(), this.baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
    this.editCanvas = new Canvas(this.editBitmap);
    this.editCanvas.drawBitmap(this.baseBitmap, 0.0f, 0.0f, null);
    this.eraseImageView.setImageBitmap(this.editBitmap);
    // Clears the history and disables the undo and redo buttons.
    clearHistory();
    this.currentPath = new Path();
    this.currentPoints = new Vector<>();
    // Installs the drawing touch listener and clears every button highlight, since tool 0 matches
    // no case in the switch.
    selectTool(0);
    // The restore button is hidden, so restore mode (2) is not reachable from this screen's
    // buttons.
    this.restoreLayout.setVisibility(View.GONE);
    selectEraseTool();
    this.eraseLayout.setOnClickListener(view -> selectEraseTool());
    // Crop mode (7): the finger draws a closed outline on the brush view, and on release
    // everything outside the path is cleared.
    this.cropLayout.setOnClickListener(view -> {
      this.thresholdLayout.setVisibility(View.GONE);
      selectTool(2);
      this.seekBarLayout.setVisibility(View.VISIBLE);
      // mode is switched before redrawHistory, so the replay leaves out the green restore overlay.
      if (this.mode == 2) {
        this.mode = 7;
        redrawHistory(false);
      }
      this.touchLocked = false;
      this.mode = 7;
      this.brushView.setMode(3);
      this.brushView.invalidate();
    });
    // Magic erase mode (4) shows the threshold slider instead of the size and offset sliders.
    this.magicEraseLayout.setOnClickListener(view -> {
      selectTool(9);
      this.thresholdLayout.setVisibility(View.VISIBLE);
      this.seekBarLayout.setVisibility(View.GONE);
      // Entering magic mode from another mode clears magicApplied, so the first tap starts a new
      // fill rather than replacing the last one.
      if (this.mode != 4) {
        this.magicApplied = false;
      }
      if (this.mode == 2) {
        this.mode = 4;
        redrawHistory(false);
      }
      this.brushView.setMode(2);
      this.mode = 4;
      this.brushView.setMode(4);
      this.touchLocked = false;
      this.brushView.invalidate();
    });
    // Restore mode (2) paints original pixels back from scaledBitmap.
    this.restoreLayout.setOnClickListener(view -> {
      selectTool(3);
      this.seekBarLayout.setVisibility(View.GONE);
      this.thresholdLayout.setVisibility(View.GONE);
      // Erased areas are made visible: the source is drawn, tinted green at alpha 150, and the
      // current edit is drawn over it, so only cleared pixels show the tint.
      if (this.mode != 2) {
        Bitmap current = this.editBitmap;
        Bitmap copy = current.copy(current.getConfig(), false);
        this.editCanvas.drawBitmap(this.scaledBitmap, 0.0f, 0.0f, null);
        this.editCanvas.drawColor(Color.argb(150, 0, 255, 20));
        this.editCanvas.drawBitmap(copy, 0.0f, 0.0f, null);
      }
      this.touchLocked = false;
      this.mode = 2;
      this.brushView.setMode(1);
      this.brushView.invalidate();
    });
    // Move mode swaps in EraseTouchListener, so touches pan and zoom instead of drawing until
    // another tool calls selectTool again.
    this.moveLayout.setOnClickListener(view -> {
      Boolean.valueOf(true);
      this.seekBarLayout.setVisibility(View.GONE);
      selectTool(8);
      // null is passed as the listener's argument here.
      this.eraseImageView.setOnTouchListener(new EraseTouchListener(null));
    });
    // Reset asks for confirmation before throwing away every edit.
    this.resetLayout.setOnClickListener(view -> {
      selectTool(4);
      this.seekBarLayout.setVisibility(View.GONE);
      this.thresholdLayout.setVisibility(View.GONE);
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle("Warning!");
      builder.setMessage("Progress will be lost. Are you sure?");
      DialogInterface.OnClickListener noListener = (dialog, which) -> dialog.cancel();
      builder.setNeutralButton("No", noListener);
      // Clears the history and rebuilds both editBitmap and baseBitmap from scaledBitmap, which
      // also drops strokes already baked into the base.
      DialogInterface.OnClickListener yesListener = (dialog, which) -> {
        clearHistory();
        this.editCanvas.drawBitmap(this.scaledBitmap, 0.0f, 0.0f, null);
        Bitmap base = this.baseBitmap;
        if (base != null) {
          base.recycle();
          this.baseBitmap = null;
        }
        Bitmap scaledCopy = this.scaledBitmap;
        this.baseBitmap = scaledCopy.copy(scaledCopy.getConfig(), true);
        this.eraseImageView.invalidate();
        this.undoLayout.setEnabled(false);
        this.redoLayout.setEnabled(false);
        this.magicApplied = false;
      };
      // "Yes" sits on the negative slot and "No" on the neutral slot, so the label text, not the
      // slot, decides what each button does.
      builder.setNegativeButton("Yes", yesListener);
      builder.show();
    });
    // Undo moves the newest entry from all four history lists onto the redo lists and replays what
    // is left.
    this.undoLayout.setOnClickListener(view -> {
      selectTool(5);
      this.seekBarLayout.setVisibility(View.GONE);
      this.thresholdLayout.setVisibility(View.GONE);
      // Ignored while a gesture is in progress (touchState not 0), so the lists do not change
      // under an active stroke.
      if (this.touchState == 0) {
        this.magicApplied = false;
        int count = this.paths.size();
        if (count != 0) {
          // Taking away the last entry leaves nothing to undo, so the button is disabled first.
          if (count == 1) {
            this.undoLayout.setEnabled(false);
          }
          count--;
          this.redoPointLists.add(this.pointLists.remove(count));
          this.redoPaths.add(this.paths.remove(count));
          this.redoStrokeModes.add(this.strokeModes.remove(count));
          this.redoStrokeWidths.add(this.strokeWidths.remove(count));
          if (!this.redoLayout.isEnabled()) {
            this.redoLayout.setEnabled(true);
          }
          // Replays the remaining entries over baseBitmap. Entries already baked into the base
          // cannot be undone.
          redrawHistory(false);
        }
      }
    });
    // Redo pops the newest redo entry back onto the history lists and replays. It only ever holds
    // entries that undo removed.
    this.redoLayout.setOnClickListener(view -> {
      selectTool(6);
      this.seekBarLayout.setVisibility(View.GONE);
      this.thresholdLayout.setVisibility(View.GONE);
      if (this.touchState == 0) {
        this.magicApplied = false;
        int count = this.redoPaths.size();
        if (count != 0) {
          if (count == 1) {
            this.redoLayout.setEnabled(false);
          }
          count--;
          this.pointLists.add(this.redoPointLists.remove(count));
          this.paths.add(this.redoPaths.remove(count));
          this.strokeModes.add(this.redoStrokeModes.remove(count));
          this.strokeWidths.add(this.redoStrokeWidths.remove(count));
          if (!this.undoLayout.isEnabled()) {
            this.undoLayout.setEnabled(true);
          }
          redrawHistory(false);
        }
      }
    });
    // Done builds the full-size result and hands it to the presenter's ImageSaveTask, showing a
    // progress dialog while it runs.
    this.doneLayout.setOnClickListener(view -> {
      selectTool(7);
      this.seekBarLayout.setVisibility(View.GONE);
      this.thresholdLayout.setVisibility(View.GONE);
      // In restore mode the green overlay is dropped first (redrawHistory(true)), so the tint is
      // not saved, and then put back on screen.
      if (this.mode == 2) {
        redrawHistory(true);
        createResultBitmap();
        Bitmap current = this.editBitmap;
        Bitmap copy = current.copy(current.getConfig(), false);
        this.editCanvas.drawBitmap(this.scaledBitmap, 0.0f, 0.0f, null);
        this.editCanvas.drawColor(Color.argb(150, 0, 255, 20));
        this.editCanvas.drawBitmap(copy, 0.0f, 0.0f, null);
      } else {
        createResultBitmap();
      }
      ProcessPresenter processPresenter = this.presenter;
      Bitmap result = this.resultBitmap;
      // createResultBitmap always assigns resultBitmap, so this null check only fails if a bitmap
      // call inside it returned null.
      if (result == null) {
        throw new NullPointerException("bitmap");
      }
      processPresenter.view.showProgress("processing..");
      // The task is created for this activity with a ProcessCallback tied to the presenter, and
      // the result bitmap is its only argument.
      processPresenter.processor = new ImageSaveTask(this, "main", new ProcessCallback(processPresenter));
      AsyncTask asyncTask = processPresenter.processor;
      if (asyncTask != null) {
        asyncTask.execute(new Bitmap[]{result});
      }
    });
    // Set after setup so a later pass through the loading code would load the saved edit instead
    // of the scaled source.
    this.restoreEdited = true;
    Point center = this.displaySize;
    // Places the brush preview at the screen centre before the first touch.
    moveBrush((float) (center.x / 2), (float) (center.y / 2));
    this.sizeSeekBar.setMax(150);
    // Progress is brushSize minus 20, so the default 70 shows as 50 on the 0 to 150 scale.
    this.sizeSeekBar.setProgress((int) (this.brushSize - 20.0f));
    this.sizeSeekBar.setOnSeekBarChangeListener(new EraseSizeListener(this));
    this.offsetSeekBar.setMax(350);
    this.offsetSeekBar.setProgress(this.offset);
    this.offsetSeekBar.setOnSeekBarChangeListener(new EraseOffsetListener(this));
    // The threshold slider runs from 0 to 50 and starts at 25, the value a magic tap also resets
    // threshold to.
    this.thresholdSeekBar.setMax(50);
    this.thresholdSeekBar.setProgress(25);
    this.thresholdSeekBar.setOnSeekBarChangeListener(new EraseThresholdListener(this));
  }

  /**
   * Cancels a running save task, closes the dialog, then persists the preferences and the edited
   * bitmap before dropping the bitmap references.
   */
  @Override
  public void onDestroy() {
    ProcessPresenter processPresenter = this.presenter;
    AsyncTask asyncTask = processPresenter.processor;
    if (asyncTask != null && !asyncTask.isCancelled()) {
      AsyncTask runningTask = processPresenter.processor;
      if (runningTask != null) {
        runningTask.cancel(true);
      }
    }
    processPresenter.view.hideProgress();
    super.onDestroy();
    // Stores saveCount and, if set, imagePath in the default shared preferences.
    savePreferences();
    // Replays history without the restore overlay, so the saved file holds the plain edit.
    redrawHistory(true);
    // Writes the edit as a PNG to the app-private file BITMAP_EDITED, which loadEditedBitmap reads
    // back.
    saveEditedBitmap(this.editBitmap);
    if (this.baseBitmap != null) {
      this.baseBitmap = null;
    }
    if (this.originalBitmap != null) {
      this.originalBitmap = null;
    }
    if (this.scaledBitmap != null) {
      this.scaledBitmap = null;
    }
    if (this.editBitmap != null) {
      this.editBitmap = null;
    }
    if (this.resultBitmap != null) {
      this.resultBitmap = null;
    }
  }

  /**
   * Installs the drawing touch listener on the image view, then clears every tool highlight and
   * highlights the button for tool 1 to 9. Any other value leaves none highlighted.
   */
  public final void selectTool(int tool) {
    Boolean.valueOf(false);
    // One listener serves every drawing mode and branches on mode. Action codes: 0 is ACTION_DOWN,
    // 2 is ACTION_MOVE, 1 is ACTION_UP and 6 is ACTION_POINTER_UP.
    this.eraseImageView.setOnTouchListener((view, event) -> {
      int action = event.getAction();
      // Drawing happens only with one finger, or once the stroke is locked. For example, a second
      // finger after 5 moves cancels the stroke, but after 20 moves it is ignored.
      if (!this.touchLocked && (event.getPointerCount() == 1 || this.strokeLocked)) {
        // Touch-down also goes to the image view, then the stroke state is reset for the new
        // gesture.
        if (action == 0) {
          this.strokeInside = false;
          this.eraseImageView.onTouchEvent(event);
          this.touchState = 1;
          this.moveCount = 0;
          this.strokeLocked = false;
          int currentMode = this.mode;
          // Only the path-based modes (erase, restore, crop) start a path on touch-down.
          if (currentMode == 1 || currentMode == 2 || currentMode == 7) {
            float x = event.getX();
            float y = event.getY();
            float zoom = getCurrentZoom();
            float offsetY = y - this.offset;
            // Starting a new stroke makes the redo entries invalid, so they are dropped.
            if (this.redoPaths.size() > 0) {
              clearRedo();
            }
            PointF transform = getTransform();
            double dx = x - transform.x;
            double scale = zoom;
            double dy = offsetY - transform.y;
            // Screen to bitmap: subtract the offset from Y, remove the view translation, divide by
            // zoom. For example, x=300, transform.x=100, zoom=2 gives 100.
            this.currentPath.moveTo((int) (float) (dx / scale), (int) (float) (dy / scale));
            // Keeps the brush the same size on screen at any zoom. For example, 70 at zoom 2 gives
            // a width of 35 in bitmap pixels.
            this.strokeWidth = (int) (this.brushSize / zoom);
          }
          // The crop outline is drawn in screen coordinates on the brush view, while currentPath
          // holds the bitmap-space copy.
          if (this.mode == 7) {
            this.brushView.startStroke(event.getX(), event.getY());
          }
          moveBrush(event.getX(), event.getY());
        } else if (action == 2) {
          if (this.touchState == 1) {
            this.touchX = event.getX();
            this.touchY = event.getY();
            if (this.mode == 7) {
              this.brushView.lineTo(event.getX(), event.getY());
            }
            moveBrush(this.touchX, this.touchY);
            int currentMode = this.mode;
            if (currentMode == 1 || currentMode == 2 || currentMode == 7) {
              Bitmap bitmap = this.editBitmap;
              float x = this.touchX;
              float y = this.touchY;
              int count = this.moveCount;
              int limit = this.moveThreshold;
              // Counts moves up to moveThreshold. Reaching it locks the stroke against multi-touch
              // cancellation.
              if (count < limit) {
                this.moveCount = count + 1;
                if (this.moveCount == limit) {
                  this.strokeLocked = true;
                }
              }
              float zoom = getCurrentZoom();
              float offsetY = y - this.offset;
              PointF transform = getTransform();
              double dx = x - transform.x;
              double scale = zoom;
              int px = (int) (float) (dx / scale);
              double dy = offsetY - transform.y;
              int py = (int) (float) (dy / scale);
              // Bounds are strict (greater than 0), so a stroke that touches only row or column 0
              // does not count as inside.
              if (!this.strokeInside && px > 0 && px < bitmap.getWidth() && py > 0 && py < bitmap.getHeight()) {
                this.strokeInside = true;
              }
              this.currentPath.lineTo(px, py);
              // Erase and restore paint as the finger moves. Crop only collects the path and
              // applies it on release.
              if (this.mode != 7) {
                Paint paint = new Paint();
                int drawMode = this.mode;
                // Color 0 with SRC writes fully transparent pixels along the stroke instead of
                // blending.
                if (drawMode == 1) {
                  paint.setStrokeWidth(this.strokeWidth);
                  paint.setColor(0);
                  paint.setStyle(Paint.Style.STROKE);
                  paint.setAntiAlias(true);
                  paint.setStrokeJoin(Paint.Join.ROUND);
                  paint.setStrokeCap(Paint.Cap.ROUND);
                  paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                } else if (drawMode == 2) {
                  paint.setStrokeWidth(this.strokeWidth);
                  paint.setStyle(Paint.Style.STROKE);
                  paint.setAntiAlias(true);
                  paint.setStrokeJoin(Paint.Join.ROUND);
                  paint.setStrokeCap(Paint.Cap.ROUND);
                  Shader.TileMode tileMode = Shader.TileMode.REPEAT;
                  BitmapShader shader = new BitmapShader(this.scaledBitmap, tileMode, tileMode);
                  paint.setColor(Color.WHITE);
                  paint.setShader(shader);
                }
                // The whole path so far is redrawn on each move. This matches the one drawPath per
                // entry that redrawHistory replays.
                this.editCanvas.drawPath(this.currentPath, paint);
                this.eraseImageView.invalidate();
              }
            }
          }
        } else if (action == 1 || action == 6) {
          if (this.touchState == 1) {
            int currentMode = this.mode;
            // Magic erase: the tap point, shifted by magicOffset, becomes the fill seed if it lies
            // inside the bitmap.
            if (currentMode == 4) {
              // Each tap starts at tolerance 25 and moves the slider to match.
              this.threshold = 25;
              this.thresholdSeekBar.setProgress(this.threshold);
              float x = event.getX();
              float y = event.getY();
              this.magicApplied = false;
              float zoom = getCurrentZoom();
              float offsetY = y - this.magicOffset;
              PointF transform = getTransform();
              double dx = x - transform.x;
              double scale = zoom;
              int px = (int) (float) (dx / scale);
              double dy = offsetY - transform.y;
              int py = (int) (float) (dy / scale);
              // Taps outside the bitmap leave magicApplied false and start no fill.
              if (px >= 0 && px < this.editBitmap.getWidth() && py >= 0 && py < this.editBitmap.getHeight()) {
                this.magicApplied = true;
                this.magicX = px;
                this.magicY = py;
                // A tap always starts a new fill entry rather than replacing the previous one.
                this.replaceLastMagic = false;
                runMagicErase();
              }
            } else if (currentMode == 3) {
              float x = event.getX();
              float y = event.getY();
              this.magicApplied = false;
              float zoom = getCurrentZoom();
              float offsetY = y - this.magicOffset;
              PointF transform = getTransform();
              double dx = x - transform.x;
              double scale = zoom;
              int px = (int) (float) (dx / scale);
              double dy = offsetY - transform.y;
              int py = (int) (float) (dy / scale);
              // A tap on an already transparent pixel does nothing.
              if (px >= 0 && px < this.editBitmap.getWidth() && py >= 0 && py < this.editBitmap.getHeight()
                  && this.editBitmap.getPixel(px, py) != 0) {
                this.magicX = px;
                this.magicY = py;
                Bitmap bitmap = this.editBitmap;
                replaceColor(bitmap, bitmap.getPixel(px, py), 0);
                // An entry is recorded only if something was cleared. replaceColor filled
                // currentPoints with those pixels.
                if (this.currentPoints.size() != 0) {
                  this.magicApplied = true;
                  if (this.redoPaths.size() > 0) {
                    clearRedo();
                  }
                  addHistory();
                }
              }
            } else if ((currentMode == 1 || currentMode == 2 || currentMode == 7) && this.moveCount > 0) {
              if (this.mode == 7) {
                this.brushView.path.reset();
                this.brushView.invalidate();
                // Keeps only the pixels inside the filled crop path: the canvas is cleared, the
                // path is filled, and a copy of the edit is drawn with SRC_IN.
                if (this.strokeInside) {
                  Bitmap bitmap = this.editBitmap;
                  Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
                  new Canvas(copy).drawBitmap(this.editBitmap, 0.0f, 0.0f, null);
                  this.editCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                  Paint paint = new Paint();
                  paint.setAntiAlias(true);
                  this.editCanvas.drawPath(this.currentPath, paint);
                  paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                  this.editCanvas.drawBitmap(copy, 0.0f, 0.0f, paint);
                  this.eraseImageView.invalidate();
                }
              }
              // Strokes that never entered the bitmap leave no history entry.
              if (this.strokeInside) {
                addHistory();
              }
            }
          }
          // Resets the stroke state for every finger-up, whichever branch ran above.
          this.strokeLocked = false;
          this.moveCount = 0;
          this.touchState = 0;
        }
      } else {
        if (this.moveCount > 0) {
          int currentMode = this.mode;
          // Erase and restore have already painted the partial stroke into editBitmap, so the
          // history is replayed to remove it. For crop, only the outline needs clearing.
          if (currentMode != 1 && currentMode != 2) {
            if (currentMode == 7) {
              this.brushView.path.reset();
              this.brushView.invalidate();
              this.currentPath.reset();
            }
          } else {
            redrawHistory(false);
            this.currentPath.reset();
          }
          this.moveCount = 0;
        }
        // Marks the gesture as non-drawing until the next finger-up returns touchState to 0.
        this.eraseImageView.onTouchEvent(event);
        this.touchState = 5;
      }
      // Any finger-up ends the gesture, including one handled by the multi-touch branch.
      if (action == 1 || action == 6) {
        this.touchState = 0;
      }
      return true;
    });
    // All tool icons and labels are reset to the normal color before one is highlighted.
    this.thresholdLayout.setVisibility(View.GONE);
    this.eraseIcon.setColorFilter(this.normalColor);
    this.cropIcon.setColorFilter(this.normalColor);
    this.restoreIcon.setColorFilter(this.normalColor);
    this.resetIcon.setColorFilter(this.normalColor);
    this.undoIcon.setColorFilter(this.normalColor);
    this.redoIcon.setColorFilter(this.normalColor);
    this.doneIcon.setColorFilter(this.normalColor);
    this.eraseText.setTextColor(this.normalColor);
    this.cropText.setTextColor(this.normalColor);
    this.restoreText.setTextColor(this.normalColor);
    this.resetText.setTextColor(this.normalColor);
    this.undoText.setTextColor(this.normalColor);
    this.redoText.setTextColor(this.normalColor);
    this.doneText.setTextColor(this.normalColor);
    this.moveIcon.setColorFilter(this.normalColor);
    this.moveText.setTextColor(this.normalColor);
    this.magicEraseIcon.setColorFilter(this.normalColor);
    this.magicEraseText.setTextColor(this.normalColor);
    TextView selectedText;
    switch (tool) {
      case 1:
        this.eraseIcon.setColorFilter(this.selectedColor);
        selectedText = this.eraseText;
        break;
      case 2:
        this.cropIcon.setColorFilter(this.selectedColor);
        selectedText = this.cropText;
        break;
      case 3:
        this.restoreIcon.setColorFilter(this.selectedColor);
        selectedText = this.restoreText;
        break;
      case 4:
        this.resetIcon.setColorFilter(this.selectedColor);
        selectedText = this.resetText;
        break;
      case 5:
        this.undoIcon.setColorFilter(this.selectedColor);
        selectedText = this.undoText;
        break;
      case 6:
        this.redoIcon.setColorFilter(this.selectedColor);
        selectedText = this.redoText;
        break;
      case 7:
        this.doneIcon.setColorFilter(this.selectedColor);
        selectedText = this.doneText;
        break;
      case 8:
        this.moveIcon.setColorFilter(this.selectedColor);
        selectedText = this.moveText;
        break;
      case 9:
        this.magicEraseIcon.setColorFilter(this.selectedColor);
        selectedText = this.magicEraseText;
        break;
      // Unlisted tool numbers, such as the 0 used in onCreate, leave every button unhighlighted.
      default:
        return;
    }
    selectedText.setTextColor(this.selectedColor);
  }

  /**
   * Replaces any open dialog with one showing the given message. A null message throws
   * NullPointerException.
   */
  @Override
  public void showProgress(String message) {
    if (this.messageDialog.isShowing()) {
      this.messageDialog.dismiss();
    }
    MessageDialog dialog = this.messageDialog;
    if (message == null) {
      throw new NullPointerException("message");
    }
    dialog.message = message;
    dialog.show();
  }

  /**
   * The zoom and translation of the image view, used to turn touch points into bitmap coordinates.
   */
  public PointF getTransform() {
    return this.eraseImageView.getTransform();
  }

  public float getCurrentZoom() {
    return this.eraseImageView.getCurrentZoom();
  }

  /**
   * Produces resultBitmap. When the input was downscaled, the erased areas are mapped back onto
   * the full-size original, and otherwise the edit is simply copied.
   */
  public final void createResultBitmap() {
    if (this.isScaled) {
      // build a mask at full size from the edited bitmap and cut it out of the original
      Bitmap mask = Bitmap.createBitmap(this.originalBitmap.getWidth(), this.originalBitmap.getHeight(), this.originalBitmap.getConfig());
      Canvas canvas = new Canvas(mask);
      Paint paint = new Paint();
      paint.setColor(Color.argb(255, 255, 255, 255));
      Rect source = new Rect(0, 0, this.editBitmap.getWidth(), this.editBitmap.getHeight());
      Rect target = new Rect(0, 0, this.originalBitmap.getWidth(), this.originalBitmap.getHeight());
      // The mask starts fully opaque white at the original's size.
      canvas.drawRect(target, paint);
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
      // DST_OUT with the upscaled edit makes the mask transparent wherever the edit is opaque, so
      // it stays opaque only where pixels were erased.
      canvas.drawBitmap(this.editBitmap, source, target, paint);
      this.resultBitmap = null;
      this.resultBitmap = Bitmap.createBitmap(this.originalBitmap.getWidth(), this.originalBitmap.getHeight(), this.originalBitmap.getConfig());
      Canvas resultCanvas = new Canvas(this.resultBitmap);
      resultCanvas.drawBitmap(this.originalBitmap, 0.0f, 0.0f, null);
      Paint maskPaint = new Paint();
      // Removing the mask from the original makes the erased areas transparent at full resolution,
      // while kept areas keep the original's detail.
      maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
      resultCanvas.drawBitmap(mask, 0.0f, 0.0f, maskPaint);
      return;
    }
    // Without scaling, editBitmap already has the input's size, so a mutable copy is the result.
    this.resultBitmap = null;
    Bitmap bitmap = this.editBitmap;
    this.resultBitmap = bitmap.copy(bitmap.getConfig(), true);
  }

  /**
   * Empties the history and redo lists together and disables both buttons.
   */
  public final void clearHistory() {
    this.undoLayout.setEnabled(false);
    this.redoLayout.setEnabled(false);
    this.pointLists.clear();
    this.redoPointLists.clear();
    this.paths.clear();
    this.strokeWidths.clear();
    this.strokeModes.clear();
    this.redoPaths.clear();
    this.redoStrokeWidths.clear();
    this.redoStrokeModes.clear();
  }

  /**
   * Called whenever a new action is recorded, since redo is only valid straight after undo.
   */
  public final void clearRedo() {
    this.redoLayout.setEnabled(false);
    this.redoPointLists.clear();
    this.redoPaths.clear();
    this.redoStrokeWidths.clear();
    this.redoStrokeModes.clear();
  }

  /**
   * Called before a repeated magic erase. If the newest entry is a pixel-set entry (mode 6), its
   * pixels are restored from scaledBitmap and the entry is removed.
   */
  public void undoLastMagic() {
    int last = this.paths.size() - 1;
    if (this.strokeModes.get(last).intValue() == 6) {
      Vector<Point> points = this.pointLists.get(last);
      for (int i = 0; i < points.size(); i++) {
        Point point = points.get(i);
        Bitmap bitmap = this.editBitmap;
        int x = point.x;
        int y = point.y;
        // Pixels come back from the fitted source, not from the state before the fill.
        bitmap.setPixel(x, y, this.scaledBitmap.getPixel(x, y));
      }
      this.pointLists.remove(last);
      this.paths.remove(last);
      this.strokeModes.remove(last);
      this.strokeWidths.remove(last);
    }
  }

  /**
   * Shifts the brush preview by the change in offset. For example, an offset going from 10 to 60
   * moves centerY down by 50.
   */
  public void updateBrushOffset() {
    int currentOffset = this.offset;
    BrushView view = this.brushView;
    float delta = currentOffset - view.offsetY;
    view.centerY += delta;
    view.offsetY = currentOffset;
    view.invalidate();
  }

  /**
   * The preview radius is half the brush diameter.
   */
  public void updateBrushSize() {
    BrushView view = this.brushView;
    view.innerRadius = this.brushSize / 2.0f;
    view.invalidate();
  }

  /**
   * apply writes the preferences in the background. imagePath is stored only when it has been set.
   */
  public void savePreferences() {
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
    String path = this.imagePath;
    if (path != null) {
      editor.putString("imagePath", path);
    }
    editor.putInt("saveCount", this.saveCount);
    editor.apply();
  }

  /**
   * Puts the brush preview at the given screen point with the current offset and radius.
   */
  public void moveBrush(float x, float y) {
    BrushView view = this.brushView;
    view.offsetY = this.offset;
    view.centerX = x;
    view.centerY = y;
    view.innerRadius = this.brushSize / 2.0f;
    view.invalidate();
  }

  /**
   * Mode 0 is MODE_PRIVATE, so each save overwrites BITMAP_EDITED. PNG is lossless, so the quality
   * value has no effect. Errors are only logged.
   */
  public void saveEditedBitmap(Bitmap bitmap) {
    try {
      FileOutputStream stream = openFileOutput("BITMAP_EDITED", 0);
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
      stream.close();
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Clears every pixel similar to color across the whole bitmap (column by column) and records
   * each cleared point for history.
   */
  public void replaceColor(Bitmap bitmap, int color, int replacement) {
    for (int x = 0; x < bitmap.getWidth(); x++) {
      for (int y = 0; y < bitmap.getHeight(); y++) {
        if (isSimilarColor(bitmap.getPixel(x, y), color)) {
          bitmap.setPixel(x, y, replacement);
          this.currentPoints.add(new Point(x, y));
        }
      }
    }
    this.eraseImageView.invalidate();
  }

  /**
   * Transparent pixels on either side never match. Otherwise each of R, G and B may differ by at
   * most threshold, and alpha is ignored. For example, with threshold 25, the colors (200,100,50)
   * and (220,90,60) match.
   */
  public boolean isSimilarColor(int color, int reference) {
    boolean similar = false;
    if (color != 0 && reference != 0) {
      if (color == reference) {
        return true;
      }
      int redDiff = Math.abs(Color.red(color) - Color.red(reference));
      int greenDiff = Math.abs(Color.green(color) - Color.green(reference));
      int blueDiff = Math.abs(Color.blue(color) - Color.blue(reference));
      int limit = this.threshold;
      if (redDiff <= limit && greenDiff <= limit && blueDiff <= limit) {
        similar = true;
      }
    }
    return similar;
  }

  /**
   * Rebuilds editBitmap: clears it, draws baseBitmap, then replays every history entry in order.
   * skipOverlay leaves out the restore tint and the view refresh.
   */
  public void redrawHistory(boolean skipOverlay) {
    // The clear is needed because baseBitmap may have transparent pixels, which would otherwise
    // let the old edit show through.
    this.editCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
    this.editCanvas.drawBitmap(this.baseBitmap, 0.0f, 0.0f, null);
    for (int i = 0; i < this.paths.size(); i++) {
      int width = this.strokeWidths.get(i).intValue();
      int strokeMode = this.strokeModes.get(i).intValue();
      Paint paint = new Paint();
      if (strokeMode == 1) {
        paint.setColor(0);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        paint.setStrokeWidth(width);
      } else {
        if (strokeMode != 2) {
          // Crop entries replace the canvas with the current edit masked by the filled path, then
          // skip the shared drawPath below.
          if (strokeMode == 7) {
            Bitmap bitmap = this.editBitmap;
            Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
            new Canvas(copy).drawBitmap(this.editBitmap, 0.0f, 0.0f, null);
            Canvas canvas = new Canvas(this.editBitmap);
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            Paint cropPaint = new Paint();
            canvas.drawPath(this.paths.get(i), cropPaint);
            cropPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(copy, 0.0f, 0.0f, cropPaint);
            continue;
          }
          // Pixel-set entries from magic or color erase clear exactly the stored points. The
          // tolerance is not applied again.
          if (strokeMode == 6) {
            Vector<Point> points = this.pointLists.get(i);
            for (int j = 0; j < points.size(); j++) {
              Point point = points.get(j);
              this.editBitmap.setPixel(point.x, point.y, 0);
            }
          }
          continue;
        }
        paint.setStrokeWidth(width);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        Shader.TileMode tileMode = Shader.TileMode.REPEAT;
        BitmapShader shader = new BitmapShader(this.scaledBitmap, tileMode, tileMode);
        paint.setColor(Color.WHITE);
        paint.setShader(shader);
      }
      this.editCanvas.drawPath(this.paths.get(i), paint);
    }
    // In restore mode the green overlay is added again after the replay, so erased areas stay
    // visible.
    if (!skipOverlay) {
      if (this.mode == 2) {
        Bitmap bitmap = this.editBitmap;
        Bitmap copy = bitmap.copy(bitmap.getConfig(), false);
        this.editCanvas.drawBitmap(this.scaledBitmap, 0.0f, 0.0f, null);
        this.editCanvas.drawColor(Color.argb(150, 0, 255, 20));
        this.editCanvas.drawBitmap(copy, 0.0f, 0.0f, null);
      }
      this.eraseImageView.invalidate();
    }
  }

  /**
   * -1 is Snackbar.LENGTH_SHORT.
   */
  @Override
  public void showError(String message) {
    Snackbar.make(findViewById(R.id.rl_root), message, -1).show();
  }

  /**
   * Returns the saved file path to the calling activity with RESULT_OK and closes this screen.
   */
  @Override
  public void showResult(String path) {
    Intent intent = new Intent();
    intent.putExtra("android.intent.extra.IMAGE_PATH", path);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void hideProgress() {
    if (this.messageDialog.isShowing()) {
      this.messageDialog.dismiss();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  // bakes the oldest history entry into the base bitmap
  public void applyOldestStroke() {
    // Works on baseBitmap with the same rules as redrawHistory. The caller removes entry 0
    // afterwards, so it is drawn into the base exactly once.
    Canvas canvas = new Canvas(this.baseBitmap);
    for (int i = 0; i < 1; i++) {
      int width = this.strokeWidths.get(i).intValue();
      int strokeMode = this.strokeModes.get(i).intValue();
      Paint paint = new Paint();
      if (strokeMode == 1) {
        paint.setColor(0);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        paint.setStrokeWidth(width);
      } else {
        if (strokeMode != 2) {
          if (strokeMode == 7) {
            Bitmap bitmap = this.baseBitmap;
            Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
            new Canvas(copy).drawBitmap(this.baseBitmap, 0.0f, 0.0f, null);
            Canvas baseCanvas = new Canvas(this.baseBitmap);
            baseCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            Paint cropPaint = new Paint();
            cropPaint.setAntiAlias(true);
            baseCanvas.drawPath(this.paths.get(i), cropPaint);
            cropPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            baseCanvas.drawBitmap(copy, 0.0f, 0.0f, cropPaint);
            continue;
          }
          if (strokeMode == 6) {
            Vector<Point> points = this.pointLists.get(i);
            for (int j = 0; j < points.size(); j++) {
              Point point = points.get(j);
              this.baseBitmap.setPixel(point.x, point.y, 0);
            }
          }
          continue;
        }
        paint.setStrokeWidth(width);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        Shader.TileMode tileMode = Shader.TileMode.REPEAT;
        BitmapShader shader = new BitmapShader(this.scaledBitmap, tileMode, tileMode);
        paint.setColor(Color.WHITE);
        paint.setShader(shader);
      }
      canvas.drawPath(this.paths.get(i), paint);
    }
  }

  /**
   * Turns currentPath and currentPoints into a new history entry, first baking the oldest entry
   * into baseBitmap when maxHistory is reached. For example, the eleventh entry bakes the first.
   */
  public final void addHistory() {
    // After baking, the oldest entry is removed from all four lists so they keep the same length.
    if (this.paths.size() >= this.maxHistory) {
      applyOldestStroke();
      this.pointLists.remove(0);
      this.paths.remove(0);
      this.strokeModes.remove(0);
      this.strokeWidths.remove(0);
    }
    int count = this.paths.size();
    int modeCode = 1;
    // The first entry makes undo possible.
    if (count == 0) {
      this.undoLayout.setEnabled(true);
      this.redoLayout.setEnabled(false);
    }
    int currentMode = this.mode;
    Vector<Integer> modes;
    // Mode codes stored: erase 1 gives 1, restore 2 gives 2, magic 4 or color 3 gives 6, crop 7
    // gives 7.
    if (currentMode != 1) {
      modeCode = 2;
      if (currentMode != 2) {
        if (currentMode == 4 || currentMode == 3) {
          modes = this.strokeModes;
          modeCode = 6;
          modes.add(Integer.valueOf(modeCode));
        } else {
          modeCode = 7;
          if (currentMode == 7) {
            modes = this.strokeModes;
            modes.add(Integer.valueOf(modeCode));
          }
        }
      } else {
        modes = this.strokeModes;
        modes.add(Integer.valueOf(modeCode));
      }
    } else {
      modes = this.strokeModes;
      modes.add(Integer.valueOf(modeCode));
    }
    // Width, path and points are added for every entry. Pixel-set entries carry an unused path and
    // crop entries carry an empty point list.
    this.strokeWidths.add(Integer.valueOf(this.strokeWidth));
    this.paths.add(this.currentPath);
    // Fresh objects are started, because the stored ones are kept by reference in the lists.
    this.currentPath = new Path();
    this.pointLists.add(this.currentPoints);
    this.currentPoints = new Vector<>();
  }

  /**
   * Input is blocked with FLAG_NOT_TOUCHABLE and the progress bar shown first. The fill runs 100 ms
   * later on the main thread so the UI can draw that state, and input is released another 100 ms
   * after the fill.
   */
  public final void runMagicErase() {
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    this.progressBar.setVisibility(View.VISIBLE);
    this.thresholdSeekBar.setEnabled(false);
    new Handler().postDelayed(() -> {
      // When the slider changes the tolerance after a tap, the previous fill is removed first so
      // the new fill replaces it.
      if (this.replaceLastMagic) {
        undoLastMagic();
      }
      Bitmap bitmap = this.editBitmap;
      Point start = new Point(this.magicX, this.magicY);
      int pixel = this.editBitmap.getPixel(this.magicX, this.magicY);
      // A transparent seed cannot match anything in isSimilarColor, so no fill runs and no entry
      // is recorded.
      if (pixel == 0) {
        this.magicApplied = false;
      } else {
        // scanline flood fill clearing pixels similar to the touched one
        Queue<Point> queue = new LinkedList<>();
        // Scanline flood fill: each queued seed is spread left and right along its row, and
        // matching pixels above and below are queued.
        queue.add(start);
        while (queue.size() > 0) {
          Point left = queue.poll();
          // Cleared pixels turn transparent and stop matching, so a seed queued twice is skipped,
          // and the fill always ends.
          if (isSimilarColor(bitmap.getPixel(left.x, left.y), pixel)) {
            // The right walk starts one past the seed, because the left walk clears the seed
            // itself.
            Point right = new Point(left.x + 1, left.y);
            while (true) {
              int x = left.x;
              // The left walk stops past column 0 and the right walk past width-1.
              if (x < 0 || !isSimilarColor(bitmap.getPixel(x, left.y), pixel)) {
                break;
              }
              // The left walk changes the polled point's x as it goes, so the point is not reused
              // after this loop.
              bitmap.setPixel(left.x, left.y, 0);
              this.currentPoints.add(new Point(left.x, left.y));
              if (left.y > 0 && isSimilarColor(bitmap.getPixel(left.x, left.y - 1), pixel)) {
                queue.add(new Point(left.x, left.y - 1));
              }
              if (left.y < bitmap.getHeight() - 1 && isSimilarColor(bitmap.getPixel(left.x, left.y + 1), pixel)) {
                queue.add(new Point(left.x, left.y + 1));
              }
              left.x--;
            }
            // Each cleared pixel queues only matching neighbours, and the top and bottom rows are
            // checked so no row outside the bitmap is read.
            while (right.x < bitmap.getWidth() && isSimilarColor(bitmap.getPixel(right.x, right.y), pixel)) {
              bitmap.setPixel(right.x, right.y, 0);
              this.currentPoints.add(new Point(right.x, right.y));
              if (right.y > 0 && isSimilarColor(bitmap.getPixel(right.x, right.y - 1), pixel)) {
                queue.add(new Point(right.x, right.y - 1));
              }
              if (right.y < bitmap.getHeight() - 1 && isSimilarColor(bitmap.getPixel(right.x, right.y + 1), pixel)) {
                queue.add(new Point(right.x, right.y + 1));
              }
              right.x++;
            }
          }
        }
      }
      // One fill becomes one history entry with all its cleared points. Redo is cleared because a
      // new action was recorded.
      if (this.magicApplied) {
        addHistory();
        clearRedo();
        this.undoLayout.setEnabled(true);
        this.redoLayout.setEnabled(false);
      }
      new Handler().postDelayed(() -> {
        this.progressBar.setVisibility(View.INVISIBLE);
        this.thresholdSeekBar.setEnabled(true);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
      }, 100L);
    }, 100L);
  }

  /**
   * Erase mode (1): shows the size and offset sliders and highlights the erase button.
   */
  public final void selectEraseTool() {
    this.thresholdLayout.setVisibility(View.GONE);
    selectTool(1);
    this.seekBarLayout.setVisibility(View.VISIBLE);
    // Leaving restore mode replays the history so the green overlay goes away. With no entries the
    // overlay stays until the next replay.
    if (this.mode == 2) {
      this.mode = 1;
      if (this.paths.size() > 0) {
        redrawHistory(false);
      }
    }
    this.touchLocked = false;
    this.mode = 1;
    this.brushView.setMode(1);
    this.brushView.invalidate();
  }

  /**
   * Reads back the PNG written by saveEditedBitmap. Returns null when the file is missing or
   * cannot be read, and decodeStream also gives null for data it cannot decode.
   */
  public Bitmap loadEditedBitmap() {
    try {
      FileInputStream stream = openFileInput("BITMAP_EDITED");
      Bitmap bitmap = BitmapFactory.decodeStream(stream);
      stream.close();
      return bitmap;
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      return null;
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }
}
