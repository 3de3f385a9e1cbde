/*
 * Draws red stroked rings that grow from the view's centre and fade, advancing their state inside
 * onDraw. alphas and radii are parallel lists of decimal strings, with one entry per ring. Each
 * frame draws every ring; while starting, it grows each live ring by 1 px, recomputes its alpha,
 * adds a ring when the newest reaches a fifth of maxRadius and drops the oldest once there are
 * six. onDraw always calls invalidate, so frames keep coming while paused.
 */
package com.zenmerix.mp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zenmerix.mp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 水波纹
 */
public class SeismicWaveView extends View {
  public Paint paint;

  /**
   * 最大半径
   */
  public float maxRadius = getResources().getDimension(R.dimen.x50);

  /**
   * 是否正在开始动画
   */
  public boolean starting = false;

  /**
   * 用来记录每个圆的透明度
   */
  public List<String> alphas = new ArrayList<>();

  /**
   * 用来记录每个圆的半径
   */
  public List<String> radii = new ArrayList<>();

  public SeismicWaveView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public SeismicWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public SeismicWaveView(Context context) {
    super(context);
    init();
  }

  /**
   * 初始化
   */
  public final void init() {
    paint = new Paint();
    paint.setColor(Color.RED);
    paint.setStyle(Paint.Style.STROKE);
    paint.setAntiAlias(true);
    paint.setStrokeWidth(getResources().getDimension(R.dimen.x2));

    alphas.add("255");
    radii.add("0");
  }

  /**
   * 状态重置
   */
  public final void reset() {
    // Keeps one ring at radius 0; onDraw reads the last radius, so the lists must never be empty.
    alphas.clear();
    radii.clear();
    alphas.add("255");
    radii.add("0");
  }

  public boolean isStarting() {
    return starting;
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    setBackgroundColor(0);//清除view背景
    for (int i = 0; i < alphas.size(); i++) {
      Integer alpha = Integer.parseInt(alphas.get(i));
      Integer radius = Integer.parseInt(radii.get(i));
      // 颜色不透明度动态改变
      paint.setAlpha(alpha);
      // 按照半径画一个圆
      canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);

      // With maxRadius 50, radius 25 gives alpha (int)(255 * 0.5) = 127; a ring stops changing at
      // maxRadius or alpha 0.
      if (starting && alpha > 0 && radius < maxRadius) {
        // alpha随半径增大从255渐变到0，半径每次加1
        alphas.set(i, (int) (255 * (1 - (radius * 1f / maxRadius))) + "");
        radii.set(i, (radius + 1) + "");
      }
    }

    // The test is exact equality, 10 for maxRadius 50; the newest ring reaches each whole radius
    // once, so a ring is added every 10 growth steps.
    if (starting &&
        Integer.parseInt(radii.get(radii.size() - 1)) == (int) (maxRadius / 5)) {
      alphas.add("255");
      radii.add("0");
    }

    // Removing the oldest as soon as a sixth appears leaves at most five rings.
    if (starting == true && radii.size() == 6) {
      // 波纹达到6个时移除最早的一个
      radii.remove(0);
      alphas.remove(0);
    }

    //通知重新绘制
    invalidate();
  }

  /**
   * 暂停波纹
   */
  public void pause() {
    // Rings freeze but keep being drawn.
    starting = false;
  }

  /**
   * 开始波纹
   */
  public void start() {
    starting = true;
  }

  /**
   * 停止波纹并重置
   */
  public void stop() {
    starting = false;
    reset();
  }
}
