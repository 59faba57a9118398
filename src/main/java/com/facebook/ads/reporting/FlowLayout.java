/*
 * Places children left to right and wraps to a new row when the next child would pass the
 * available width. onMeasure counts the rows and stores one shared rowHeight, and onLayout reuses
 * it to space the rows, so layout depends on the preceding measure pass.
 */
package com.facebook.ads.reporting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.internal.util.ui.ViewUtils;

/**
 * A view that flows added children horizontally, wrapping into new lines as necessary.
 */
public class FlowLayout extends ViewGroup {

  /**
   * The height of the tallest child plus itemSpacing, taken over all children; every row uses it,
   * not just the row holding that child.
   */
  public int rowHeight;
  public static final int itemSpacing = (int) (8 * ViewUtils.density);

  public FlowLayout(Context context) {
    super(context);
    // Deliver each touch to a single child only.
    setMotionEventSplittingEnabled(false);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
    int maxHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
    int left = getPaddingLeft();
    int currentWidth = left;
    // Despite its name this is a height measure spec with an AT_MOST limit, and each child is
    // measured with it.
    int currentHeight = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
    rowHeight = 0;
    // With no children the row count is 0, and the measured height is just itemSpacing.
    int numRows = getChildCount() > 0 ? 1 : 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), currentHeight);
      int childWidth = child.getMeasuredWidth();
      rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + itemSpacing);
      // Example, with itemSpacing 8, maxWidth 300 and three children 100 wide: the running width
      // goes 0 to 108 to 216, and 216 + 100 > 300 moves the third child to a second row. numRows
      // ends at 2.
      if (currentWidth + childWidth > maxWidth) {
        numRows += 1;
        currentWidth = left;
      }
      currentWidth += childWidth + itemSpacing;
    }
    // The width is always the full width given minus padding, whatever the children's total width.
    setMeasuredDimension(maxWidth, numRows * rowHeight + itemSpacing);
  }

  @Override
  public void onLayout(boolean changed, int l, int t, int r, int b) {
    // Wrapping here is tested against r - l, the full width assigned to this view.
    int parentWidth = r - l;
    int left = getPaddingLeft();
    int currentLeft = left;
    int currentTop = getPaddingTop();
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      int childWidth = child.getMeasuredWidth();
      int childHeight = child.getMeasuredHeight();
      if (currentLeft + childWidth > parentWidth) {
        currentLeft = left;
        currentTop += rowHeight;
      }
      child.layout(currentLeft, currentTop, currentLeft + childWidth, currentTop + childHeight);
      currentLeft += childWidth + itemSpacing;
    }
  }
}
