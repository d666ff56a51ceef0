/*
 * Stand-in for the Nokia UI API's DirectGraphics, which no registry serves:
 * draws for real on the MIDP 2.0 Graphics it wraps. Only the members the game calls.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectGraphics
{
	// manipulations are MIDP 2.0 Sprite transforms
	public static final int FLIP_HORIZONTAL = Sprite.TRANS_MIRROR;
	private final Graphics g;

	DirectGraphics(Graphics g)
	{
		this.g = g;
	}

	public void drawImage(Image img, int x, int y, int anchor, int manipulation)
	{
		g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), manipulation, x, y, anchor);
	}

	// fills in the RGB of an ARGB colour, then puts the Graphics' own colour back
	public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int argbColor)
	{
		int color = g.getColor();
		g.setColor(argbColor & 0xFFFFFF);
		g.fillTriangle(x1, y1, x2, y2, x3, y3);
		g.setColor(color);
	}
}
