/*
 * Image view that pans and pinch-zooms its drawable by editing one Matrix, drawn with the MATRIX
 * scale type. initView creates a ScaleGestureDetector and applies a provisional scale. Each
 * onMeasure then resets the matrix to fit and centre the drawable, recording the fitted size in
 * scaledWidth and scaledHeight. onTouchEvent hands every event to the detector first, whose
 * listener multiplies scale and the matrix; it then pans by pointer deltas and treats a
 * near-stationary release as a click. The matrix, scale and touch state are shared between the
 * view and its inner listener.
 */
package app.browser.Francebrowser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class ZoomableImageView extends androidx.appcompat.widget.AppCompatImageView
{

    /**
     * The single transform for the drawable; onMeasure rebuilds it, while touches and the scale
     * listener post changes onto it.
     */
    private Matrix matrix = new Matrix();

    /**
     * Pointer position of the previous event; each pan step moves by the difference from it.
     */
    private PointF lastTouch = new PointF();

    /**
     * Zoom bounds are exclusive: onScale rejects any new scale not strictly between minZoom and
     * maxZoom.
     */
    private float maxZoom = 100f;

    private float minZoom = 0.5f;

    private ScaleGestureDetector scaleDetector;

    /**
     * Nine-entry buffer filled by Matrix.getValues in onTouchEvent; allocated in initView.
     */
    private float[] matrixValues;

    /**
     * 1 while a pointer is down and panning is active, 0 after a release.
     */
    private int touchMode = 0;

    /**
     * Cumulative zoom relative to the fitted size from onMeasure, which resets it to 1.
     */
    private float scale = 1.0f;

    /**
     * overflowX and overflowY hold how far the zoomed image exceeds the view on each axis,
     * negative when it is smaller; set in onScale.
     */
    private float overflowX;

    float overflowY;

    /**
     * Fitted drawable size at scale 1, and the leftover view space that onMeasure splits to centre
     * it.
     */
    private float scaledWidth, scaledHeight, offsetX, offsetY;

    /**
     * Where the current gesture began, used on release to tell a tap from a drag.
     */
    private PointF startTouch = new PointF();

    /**
     * Number of onMeasure calls, printed on each one.
     */
    int measureCount = 0;

    public ZoomableImageView( Context context )
    {
        super( context );

        initView( context );
    }

    /**
     * Intrinsic size of the drawable, or 0 with no drawable set; a drawable without an intrinsic
     * size reports -1.
     */
    private int getBmWidth() {
        Drawable d = getDrawable();
        if (d != null) {
            return d.getIntrinsicWidth();
        }
        return 0;
    }

    private int getBmHeight() {
        Drawable d = getDrawable();
        if (d != null) {
            return d.getIntrinsicHeight();
        }
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        measureCount++;
        System.out.println("***************ONMESURE*****************"+measureCount);
        // super measures first, so getMeasuredWidth and getMeasuredHeight below hold this pass's
        // size.
        super.onMeasure( widthMeasureSpec, heightMeasureSpec );

        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();

        //  initial scaling factor at which the image will be drawn
        float scaleX = 1f;
        float scaleY = 1f;

        int centerX = displayMetrics.widthPixels / 2;
        int centerY = displayMetrics.heightPixels / 2;

        int bmapHeight = this.getBmHeight();
        int bmapWidth = this.getBmWidth();

        float widthMeasureSpecSize=this.getMeasuredWidth();

        float heightMeasureSpecSize=this.getMeasuredHeight();

        // fit the drawable to the view's shorter side
        if (widthMeasureSpecSize>heightMeasureSpecSize)
        {
            // Landscape view: the drawable height is matched to the view height, e.g. a 1920x1080
            // view with a 960x540 drawable gives 1080/540 = 2 and a 1920x1080 image.
            scaleX = heightMeasureSpecSize/bmapHeight;
            scaleY = heightMeasureSpecSize/bmapHeight;
        }
        else
        {
            // Otherwise width decides: a 1080x1500 view with a 1000x2000 drawable gives 1.08, so
            // the image is 1080x2160, taller than the view.
            scaleX = widthMeasureSpecSize/bmapWidth;
            scaleY = widthMeasureSpecSize/bmapWidth;
        }

        // setScale replaces the whole matrix, so any earlier pan and zoom is discarded on every
        // measure pass, and scale is reset to match.
        this.matrix.setScale( scaleX, scaleY );

        scale = 1;
        scaledWidth = scaleX * bmapWidth;
        scaledHeight = scaleY * bmapHeight;
        // Leftover space, negative when the image overflows: in the 1080x1500 example offsetY is
        // 1500 - 2160 = -660, and translating by half, -330, centres the image vertically.
        offsetY=heightMeasureSpecSize-scaledHeight;
        offsetX=widthMeasureSpecSize- scaledWidth;

        matrix.postTranslate(offsetX / 2,offsetY /2);
        matrix.postScale( 1,1,centerX,centerY);
        setImageMatrix( matrix );
    }

    public boolean onTouchEvent(MotionEvent event) {

        // The detector sees the event first, so a pinch updates scale and the matrix before the
        // pan logic runs.
        scaleDetector.onTouchEvent(event);


        matrix.getValues(matrixValues);
        float x = matrixValues[Matrix.MTRANS_X];
        float y = matrixValues[Matrix.MTRANS_Y];
        PointF curr = new PointF(event.getX(), event.getY());

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {
                // A new gesture anchors both the pan reference and the tap origin.
                lastTouch.set(event.getX(), event.getY());
                startTouch.set(lastTouch);
                touchMode = 1;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
            {
                touchMode = 0;
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
            {
                lastTouch.set(event.getX(), event.getY());
                startTouch.set( lastTouch );
                touchMode = 1;
                break;
            }
            case MotionEvent.ACTION_UP:
            {
                touchMode = 0;

                // A release within 3 px of the start on both axes is a tap: start (100,100) and
                // release (102,101) give diffs 2 and 1, so performClick runs and the pan code is
                // skipped.
                int xDiff = (int) Math.abs( curr.x- startTouch.x  );
                int yDiff = (int) Math.abs(curr.y - startTouch.y);

                if ( xDiff < 3 && yDiff < 3 )
                {
                    performClick();

                    setImageMatrix(this.matrix);
                    invalidate();

                    return true;

                }

                // not a tap: falls through to the move handling
            }
            case MotionEvent.ACTION_MOVE:
            {

                // While active, the image moves by the pointer delta: last (100,100) and current
                // (130,90) translate by (30,-10), and the current point becomes the new reference.
                if (touchMode == 1 || (touchMode == 1 && scale > minZoom)) {


                    int redundantXSpace = Math.round(scaledWidth * scale);

                    int redundantYSpace = Math.round(scaledHeight * scale);


                    matrix.postTranslate(curr.x - lastTouch.x, curr.y - lastTouch.y);

                    lastTouch.set(curr.x, curr.y);
                }
                else
                {
                    // When not active, e.g. after a pointer lifted, re-anchor at the current point
                    // instead of moving, so the image does not jump by the distance travelled
                    // while idle.
                    lastTouch.set(event.getX(), event.getY());
                    startTouch.set(lastTouch);
                    touchMode = 1;
                }
                break;
            }
        }

        // Every path except a tap reaches here to apply and redraw the matrix; returning true
        // keeps the rest of the gesture coming to this view.
        setImageMatrix( matrix );
        invalidate();
        return true;
    }


    /**
     * Changes only the upper bound checked by later onScale calls; the current zoom is not clamped
     * to it.
     */
    public void setMaxZoom( float maxZoom )
    {
        this.maxZoom = maxZoom;
    }

    /**
     * Pinch handler that shares the outer view's matrix, scale and touchMode.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
    {

        @Override
        public boolean onScaleBegin( ScaleGestureDetector detector )
        {
            // Marks the gesture active, so ACTION_MOVE events during the pinch pan rather than
            // re-anchor.
            touchMode = 1;
            return true;
        }

        @Override
        public boolean onScale( ScaleGestureDetector detector )
        {

            float scaleFactor = detector.getScaleFactor();
            // Detector factors are per-event ratios, so the new total is the product: scale 2 with
            // factor 1.1 gives 2.2.
            float newScale = scale * scaleFactor;

            // Out-of-range results are dropped, leaving scale and matrix unchanged: at scale 0.6 a
            // factor of 0.8 gives 0.48, below 0.5, and is ignored.
            if ( newScale < maxZoom && newScale > minZoom)
            {

                try
                {
                    scale = newScale;

                    float imageViewWidth = getWidth();
                    float imageViewHeight = getHeight();

                    // Overflow is the zoomed fitted size minus the view size on each axis.
                    overflowX = scaledWidth*scale-imageViewWidth;
                    overflowY = scaledHeight*scale-imageViewHeight;

                    // While the image still fits inside the view on either axis, zoom about the
                    // view centre; once it overflows both, zoom about the fingers' focus point.
                    if (scaledWidth * scale <= imageViewWidth || scaledHeight * scale <= imageViewHeight) {
                        try
                        {
                            matrix.postScale(scaleFactor, scaleFactor,
                                    imageViewWidth / 2,
                                    imageViewHeight / 2);
                        }
                        catch ( OutOfMemoryError e )
                        {
                            e.printStackTrace();
                        }
                        catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                        catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        }
                        catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        catch (StackOverflowError e) {
                            e.printStackTrace();
                        }
                    } else {

                        try
                        {
                            matrix.postScale(scaleFactor, scaleFactor,
                                    detector.getFocusX(),
                                    detector.getFocusY());
                        }
                        catch ( OutOfMemoryError e )
                        {
                            e.printStackTrace();
                        }
                        catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                        catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        }
                        catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        catch (StackOverflowError e) {
                            e.printStackTrace();
                        }
                    }
                }

                catch ( OutOfMemoryError e )
                {
                    e.printStackTrace();
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                catch (StackOverflowError e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
    }

    private void initView( Context context )
    {
        // Clickable, so performClick and touch events reach this view.
        super.setClickable(true);

        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();



        int centerX = displayMetrics.widthPixels / 2;
        int centerY = displayMetrics.heightPixels / 2;


        // The detector must exist before any touch, since onTouchEvent calls it unconditionally;
        // all three constructors run this after super.
        scaleDetector = new ScaleGestureDetector( context, new ScaleListener() );


        matrixValues = new float[9];

        System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@init");
        // Provisional 0.6 scale about the display centre; onMeasure later replaces the matrix with
        // the fitted one.
        matrix.postScale( 0.6f, 0.6f,centerX, centerY );
        setImageMatrix( matrix );
        // The MATRIX scale type makes the view draw with the image matrix instead of fitting the
        // drawable itself.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public ZoomableImageView( Context context, AttributeSet attrs )
    {
        super( context, attrs );

        initView(context);
    }

    public ZoomableImageView( Context context, AttributeSet attrs, int defaultStyle )
    {
        super( context, attrs, defaultStyle );

        initView(context);
    }

}
