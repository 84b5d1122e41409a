/*
 * Draws a scanner overlay: four L-shaped corner marks around a square frame centred in the view, a
 * half-transparent black mask outside that frame, and a scan line that moves down the frame.
 * Colours and sizes are read once from resources in initPaints, which every constructor calls.
 * Each onDraw moves the line down 5 pixels. While enable is true, onDraw calls invalidate again,
 * so drawing repeats frame after frame. Setting enable also triggers a redraw.
 */
package com.selnenor.baoan.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import lib.common.kotlin.ext.DensityUtil
import com.selnenor.baoan.R
import com.selnenor.baoan.util.AppUtil

class QRCodeView : View{
    private lateinit var mPaint:Paint
    private lateinit var mPaintBack:Paint

    private lateinit var mPath:Path

    private var gradientStartColor:Int = 0
    private var gradientEndColor:Int = 0

    /**
     * Length in pixels of each arm of a corner mark. It also insets both ends of the scan line.
     */
    private var cornerLength:Int = 0

    /**
     * Current y of the scan line. Zero means it has not been placed yet.
     */
    private var scanY:Int = 0

    private var frameSize:Int = 0

    /**
     * Built on the first draw and then reused, so it keeps the centre and radius of that first
     * draw.
     */
    private  var gradient:RadialGradient? = null

    constructor(context: Context) : super(context) {
        initPaints()
    }



    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initPaints()
    }

    private fun initPaints(){

        gradientStartColor = AppUtil.instance.getColor2(R.color.qrCodeAreaStarColor)
        gradientEndColor = AppUtil.instance.getColor2(R.color.qrCodeAreaEndColor)
        cornerLength = AppUtil.instance.getDimensionPixelSize2(R.dimen.qrCodeAngleLength)
        frameSize = AppUtil.instance.getDimensionPixelSize2(R.dimen.qrCodeFrameSize)
        mPaint = Paint()
        mPaint.strokeWidth = DensityUtil.dip2px(context,2f).toFloat()
        mPaint.color = gradientStartColor
        mPaint.style = Paint.Style.STROKE

        mPaintBack = Paint()
        mPaintBack.strokeWidth = 1f
        mPaintBack.style = Paint.Style.FILL
        // 7F alpha is about half opacity.
        mPaintBack.color = Color.parseColor("#7F000000")
    }

    var enable:Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX:Int =  (canvas.width /2)
        val centerY:Int  = (canvas.height /2)

        // For each corner, moveTo starts cornerLength along one edge, and two lineTo calls run to
        // the corner and along the other edge. For example, with centerX=540, centerY=960,
        // frameSize=600 and cornerLength=40, the top-left mark runs from (240,700) up to
        // (240,660), then right to (280,660).
        mPath = Path()
        mPath.moveTo((centerX-frameSize/2).toFloat(), (centerY-frameSize/2 + cornerLength).toFloat())
        mPath.lineTo((centerX-frameSize/2).toFloat(), (centerY-frameSize/2).toFloat())
        mPath.lineTo((centerX-frameSize/2 + cornerLength).toFloat(), (centerY-frameSize/2).toFloat())
        mPath.moveTo((centerX+frameSize/2 - cornerLength).toFloat(), (centerY-frameSize/2).toFloat())
        mPath.lineTo((centerX+frameSize/2).toFloat(), (centerY-frameSize/2).toFloat())
        mPath.lineTo((centerX+frameSize/2).toFloat(), (centerY-frameSize/2 + cornerLength).toFloat())
        mPath.moveTo((centerX-frameSize/2).toFloat(), (centerY+frameSize/2 - cornerLength).toFloat())
        mPath.lineTo((centerX-frameSize/2).toFloat(), (centerY+frameSize/2).toFloat())
        mPath.lineTo((centerX-frameSize/2 + cornerLength).toFloat(), (centerY+frameSize/2).toFloat())
        mPath.moveTo((centerX+frameSize/2).toFloat(), (centerY+frameSize/2 - cornerLength).toFloat())
        mPath.lineTo((centerX+frameSize/2).toFloat(), (centerY+frameSize/2).toFloat())
        mPath.lineTo((centerX+frameSize/2 - cornerLength).toFloat(), (centerY+frameSize/2).toFloat())

        canvas.drawPath(mPath, mPaint)

        //画遮罩区
        canvas.drawRect(0f,0f,canvas.width.toFloat(), (centerY-frameSize/2).toFloat(), mPaintBack)
        // The side strips cover only the frame's height, so together with the full-width top and
        // bottom strips they cover everything outside the frame without overlap.
        canvas.drawRect(0f,(centerY-frameSize/2).toFloat(), (centerX-frameSize/2).toFloat(), (centerY+frameSize/2).toFloat(), mPaintBack)
        canvas.drawRect(centerX.toFloat() + frameSize/2f, (centerY-frameSize/2).toFloat(), canvas.width.toFloat(), (centerY+frameSize/2).toFloat(), mPaintBack)
        canvas.drawRect(0f,(centerY+frameSize/2).toFloat(), canvas.width.toFloat(), canvas.height.toFloat(), mPaintBack)

        // With centerY=960 and frameSize=600, the line is drawn at 660, 665, … 1255. When it
        // reaches 1260 it is reset to 660 before drawing.
        if(scanY == 0 || scanY >= centerY+frameSize/2){
            scanY = centerY - frameSize/2
        }

        if(gradient == null){
            // The gradient is centred on the view with radius centerX, and CLAMP keeps the end
            // colour beyond that radius.
            gradient = RadialGradient(
                centerX.toFloat(), centerY.toFloat(),
                centerX.toFloat(),
                gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP)
        }

        //绘制扫描中的扫描线
        mPaint.shader = gradient
        // The line is inset by cornerLength at both ends, so it stays between the corner arms.
        canvas.drawLine(centerX.toFloat() - frameSize/2f + cornerLength,
            scanY.toFloat(), centerX.toFloat() + frameSize/2f - cornerLength,
            scanY.toFloat(), mPaint)

        scanY += 5
        // The shader is cleared so the next frame's corner path uses the plain colour.
        mPaint.shader = null
        if(enable){
            invalidate()
        }
    }
}
