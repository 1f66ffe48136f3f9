/*
 * Redraws the text line by line from the existing layout. Full lines of a paragraph get their
 * spare width spread evenly between characters, while the last line of each paragraph and
 * one-character lines are drawn plainly.
 */
package com.tg.cten.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 两端对齐的 TextView：段落中排满的每一行拉伸到控件宽度，段落的最后一行保持原样。
 */
public class JustifyTextView extends TextView {

	public JustifyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Layout layout = getLayout();
		// With no layout yet, the normal drawing is used.
		if (layout == null) {
			super.onDraw(canvas);
			return;
		}
		TextPaint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		paint.drawableState = getDrawableState();
		String text = getText().toString();
		int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		for (int i = 0; i < layout.getLineCount(); i++) {
			int start = layout.getLineStart(i);
			int end = layout.getLineEnd(i);
			String line = text.substring(start, end);
			float y = getPaddingTop() + layout.getLineBaseline(i);
			// A line ending in a newline closes its paragraph, as does the last line of the text.
			boolean lastOfParagraph = i == layout.getLineCount() - 1 || line.endsWith("\n");
			if (lastOfParagraph || line.length() < 2) {
				canvas.drawText(line.replace("\n", ""), getPaddingLeft(), y, paint);
			} else {
				drawJustified(canvas, line, y, width, paint);
			}
		}
	}

	/**
	 * 把一行的剩余宽度平均分到字与字之间
	 */
	private void drawJustified(Canvas canvas, String line, float y, int width, TextPaint paint) {
		// The spare width is divided by the number of gaps: width 300, text 280 and 11 characters
		// gives 20 / 10 = 2 px after each character.
		float gap = (width - paint.measureText(line)) / (line.length() - 1);
		float x = getPaddingLeft();
		for (int i = 0; i < line.length(); i++) {
			String c = String.valueOf(line.charAt(i));
			canvas.drawText(c, x, y, paint);
			x += paint.measureText(c) + gap;
		}
	}
}
