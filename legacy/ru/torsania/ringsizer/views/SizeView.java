/*
 * Draws a ring at its true physical size on screen, with optional measuring guides around it. The
 * four setters store the diameter in millimetres and three string options. onDraw reads
 * measureType and measureGuide on every draw, so both must be set before the first draw.
 * measureUnit must also be set whenever the guide is "grid" or "combo". onDraw paints in layers:
 * an optional grid, optional tangent lines, the ring, then a diameter or circle marker on top.
 * Setting a value does not itself redraw the view.
 */
package ru.torsania.ringsizer.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import ru.torsania.ringsizer.R;

public class SizeView extends View {

    /**
     * One Paint and one Path are shared by every layer and every frame, so each layer resets the
     * path and sets style, width and colour before it draws.
     */
    private Paint paint = new Paint();
    private Path path = new Path();
    private String measureType;
    private String measureUnit;
    private String measureGuide;
    private float diameter;

    /**
     * The two-argument constructor is the one used when the view is inflated from an XML layout.
     */
    public SizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Context context = getContext();
        Resources res = getResources();

        float ringStroke = res.getDimension(R.dimen.size_view_ring_stroke);
        float arrowsStroke = res.getDimension(R.dimen.size_view_arrows_stroke);
        float linesStroke = res.getDimension(R.dimen.size_view_lines_stroke);
        float gridAxisStroke = res.getDimension(R.dimen.size_view_grid_axis_stroke);
        float gridStroke = res.getDimension(R.dimen.size_view_grid_stroke);

        int ringFillColor = ContextCompat.getColor(context, R.color.size_view_ring_background);
        int ringStrokeColor = ContextCompat.getColor(context, R.color.size_view_ring_stroke);
        int arrowsColor = ContextCompat.getColor(context, R.color.size_view_arrows_stroke);
        int linesColor = ContextCompat.getColor(context, R.color.size_view_lines_stroke);
        int gridAxisColor = ContextCompat.getColor(context, R.color.size_view_grid_axis_stroke);
        int gridColor = ContextCompat.getColor(context, R.color.size_view_grid_stroke);

        // COMPLEX_UNIT_MM converts using the display's xdpi, so at 400 xdpi a 17 mm diameter
        // becomes 17 / 25.4 × 400 ≈ 268 px.
        float diameterPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM,
                diameter, res.getDisplayMetrics());

        // The arrowhead length scales with the arrow stroke, so a 2 px stroke gives 16 px heads.
        float arrowSize = 8 * arrowsStroke;
        float radius = diameterPx / 2;
        float xCenter = getWidth() / 2f;
        float yCenter = getHeight() / 2f;

        // "combo" turns on both the grid and the tangent lines; any other guide value draws only
        // the ring and its marker.
        if (measureGuide.equals("grid") || measureGuide.equals("combo")) {
            path.reset();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(gridAxisStroke);
            paint.setColor(gridAxisColor);
            // The two axis lines cross at the view centre, which is also the ring centre.
            path.moveTo(getLeft(), yCenter);
            path.lineTo(getLeft() + getWidth(), yCenter);
            path.moveTo(xCenter, getTop());
            path.lineTo(xCenter, getTop() + getHeight());
            canvas.drawPath(path, paint);

            // One grid cell is 1 mm, or 1/8 inch for other units
            float gridSquare = measureUnit.equals("mm") ?
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1, res.getDisplayMetrics())
                    : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, 1, res.getDisplayMetrics()) / 8;

            path.reset();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(gridStroke);
            paint.setColor(gridColor);
            // Grid lines step outward from the centre, so one line falls on each axis and the
            // cells stay aligned with the ring; with 1/8 inch cells at 400 xdpi, each step is 50
            // px.
            for (float offset = gridSquare; offset <= getHeight() / 2; offset += gridSquare) {
                path.moveTo(getLeft(), yCenter - offset);
                path.lineTo(getLeft() + getWidth(), yCenter - offset);
                path.moveTo(getLeft(), yCenter + offset);
                path.lineTo(getLeft() + getWidth(), yCenter + offset);
            }
            for (float offset = gridSquare; offset <= getWidth() / 2; offset += gridSquare) {
                path.moveTo(xCenter - offset, getTop());
                path.lineTo(xCenter - offset, getTop() + getHeight());
                path.moveTo(xCenter + offset, getTop());
                path.lineTo(xCenter + offset, getTop() + getHeight());
            }
            canvas.drawPath(path, paint);
        }

        // Four lines touch the ring's inner edge, one on each side, so each pair of parallel lines
        // is exactly one diameter apart.
        if (measureGuide.equals("lines") || measureGuide.equals("combo")) {
            path.reset();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(linesStroke);
            paint.setColor(linesColor);
            path.moveTo(getLeft(), yCenter - radius);
            path.lineTo(getLeft() + getWidth(), yCenter - radius);
            path.moveTo(getLeft(), yCenter + radius);
            path.lineTo(getLeft() + getWidth(), yCenter + radius);
            path.moveTo(xCenter - radius, getTop());
            path.lineTo(xCenter - radius, getTop() + getHeight());
            path.moveTo(xCenter + radius, getTop());
            path.lineTo(xCenter + radius, getTop() + getHeight());
            canvas.drawPath(path, paint);
        }

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ringFillColor);
        // A stroke is centred on its path, so the circle sits half a stroke outside the radius;
        // with radius 100 px and a 4 px stroke it is drawn at 102 px, the stroke covers 100 to 104
        // px, and the inner edge matches the measured size.
        canvas.drawCircle(xCenter, yCenter, radius + ringStroke * .5f, paint);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringStroke);
        paint.setColor(ringStrokeColor);
        canvas.drawCircle(xCenter, yCenter, radius + ringStroke * .5f, paint);

        // Only "diameter" is tested; it draws a double-headed arrow across the ring whose heads
        // open 0.55 × arrowSize to each side.
        if (measureType.equals("diameter")) {
            paint.setStrokeWidth(arrowsStroke);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(arrowsColor);
            path.reset();
            path.moveTo(xCenter - radius + arrowSize, yCenter - arrowSize * 0.55f);
            path.lineTo(xCenter - radius, yCenter);
            path.lineTo(xCenter - radius + arrowSize, yCenter + arrowSize * 0.55f);
            path.moveTo(xCenter - radius, yCenter);
            path.lineTo(xCenter + radius, yCenter);
            path.moveTo(xCenter + radius - arrowSize, yCenter - arrowSize * 0.55f);
            path.lineTo(xCenter + radius, yCenter);
            path.lineTo(xCenter + radius - arrowSize, yCenter + arrowSize * 0.55f);
            canvas.drawPath(path, paint);
        } else {
            paint.setStrokeWidth(arrowsStroke);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(arrowsColor);
            // Any other type draws a circle inset by arrowSize inside the ring instead.
            canvas.drawCircle(xCenter, yCenter, radius - arrowSize, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ringFillColor);
            // A square 0.6 × arrowSize wide, filled in the ring colour, cuts a gap in that circle
            // at its leftmost point, where the arrowhead sits.
            canvas.drawRect(xCenter - radius + arrowSize - arrowSize * 3 / 10,
                    yCenter - arrowSize * 3 / 10,
                    xCenter - radius + arrowSize + arrowSize * 3 / 10,
                    yCenter + arrowSize * 3 / 10, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(arrowsColor);
            path.reset();
            // The chevron's tip is 0.35 × arrowSize above the centre line, and its arms rise to
            // 1.4 × arrowSize.
            path.moveTo(xCenter - radius + arrowSize - arrowSize * 0.5f, yCenter - arrowSize * 1.4f);
            path.lineTo(xCenter - radius + arrowSize, yCenter - arrowSize * 0.35f);
            path.lineTo(xCenter - radius + arrowSize + arrowSize * 0.5f, yCenter - arrowSize * 1.4f);
            // The chevron is turned 8 degrees about its tip; save and restore keep that rotation
            // out of any later drawing.
            canvas.save();
            canvas.rotate(8, xCenter - radius + arrowSize, yCenter - arrowSize * 0.35f);
            canvas.drawPath(path, paint);
            canvas.restore();
        }

    }

    /**
     * The value is in millimetres and is converted to pixels only when the view draws.
     */
    public void setDiameter(float diameter) {
        this.diameter = diameter;
    }

    /**
     * onDraw checks for "grid", "lines" and "combo".
     */
    public void setMeasureGuide(String measureGuide) {
        this.measureGuide = measureGuide;
    }

    public void setMeasureType(String measureType) {
        this.measureType = measureType;
    }

    /**
     * "mm" gives 1 mm grid cells; any other value gives 1/8 inch cells.
     */
    public void setMeasureUnit(String measureUnit) {
        this.measureUnit = measureUnit;
    }

}
