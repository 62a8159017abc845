/*
 * Draws content onto a canvas at the given left and top offsets.
 */
package com.ixvera.partypark.listener;

import android.graphics.Canvas;

/**
 * 绘图接口，在给定位置进行绘制
 */
public interface IDrawer {


    void onDraw(Canvas canvas, int left, int top);
}
