package que.gam.ch.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.cardlayout.DurakHelper;
import app.cardlayout.IndexCallback;

import app.controls.SetScrollRunnable;

import que.gam.ch.R;

/**
 * A panel that lets the user pick a background or a set from a horizontally scrolling gallery.
 *
 * @category Custom Controls
 * @package que.gam.ch.controls
 */
public final class tmSet extends RelativeLayout implements IndexCallback
{
	public static final int MODE_NONE = 0;

	/**
	 * Current selected index.
	 */
	public int selected;

	/**
	 * Container that holds all setting items.
	 */
	public LinearLayout container;

	/**
	 * Bounds used for drawing the control background.
	 */
	public final Rect bounds;

	/**
	 * Scrollable wrapper around the settings container.
	 */
	public tmScrollH scroller;

	/**
	 * Operating mode of this settings panel.
	 */
	public int mode;

	/**
	 * Width of each individual item.
	 */
	public float itemWidth;

	/**
	 * Height of each individual item.
	 */
	public float itemHeight;

	/**
	 * Constructs a new settings panel with specified dimensions and operating mode.
	 *
	 * @param width Desired width of the panel.
	 * @param height Desired height of the panel.
	 * @param mode  The operating mode (1 = background, 2 = set).
	 */
	public tmSet(float width, float height, int mode)
	{
		super(DurakHelper.game.getContext());

		this.itemWidth = 0f;
		this.itemHeight = 0f;

		this.bounds = new Rect();

		try
		{
			// Transparent background by default
			setBackgroundColor(Color.TRANSPARENT);

			// Remember mode
			this.mode = mode;

			// Compute internal sizes
			this.itemWidth = (int) (width - (DurakHelper.unitSize / 2));
			this.itemHeight = (int) (height - (DurakHelper.unitSize / 2));

			// Create scroll view
			scroller = DurakHelper.createScrollH(this, this, DurakHelper.unitSize / 4F, DurakHelper.unitSize / 4F, this.itemWidth, this.itemHeight);
			container = DurakHelper.createLinearLayout(scroller, this.itemHeight, false);

			// Mode-specific item setup
			switch(mode)
			{
				case 1: // Background mode
				{
					selected = DurakHelper.backgroundIndex;

					// Out-of-range indexes fall back to 1 here and to 0 in set mode.
					if((selected < 0) || (selected > 3))
					{
						selected = 1;
					}

					// Fill the background items later
					new Handler(getContext().getMainLooper()).postDelayed(new SetScrollRunnable(this, 0), 500);
				}
				break;

				case 2: // Set mode
				{
					selected = DurakHelper.cardSetIndex;

					if((selected < 0) || (selected > 2))
					{
						selected = 0;
					}

					// Fill the set items later
					new Handler(getContext().getMainLooper()).postDelayed(new SetScrollRunnable(this, 1), 1000);
				}
				break;

				default:
				{
					// Unknown mode - do nothing
				}
				break;
			}
		}
		catch(Throwable e) { DurakHelper.logError("tS_", e.getMessage()); }
	}

	/**
	 * Adds background image items to the settings container.
	 */
	public void addBackgrounds()
	{
		try
		{
			// Add three background images
			DurakHelper.createImageView(container, itemWidth, itemHeight, R.drawable.bg0, null, false);
			DurakHelper.createImageView(container, itemWidth, itemHeight, R.drawable.bg1, null, false);
			DurakHelper.createImageView(container, itemWidth, itemHeight, R.drawable.bg2, null, false);

			// Add a plain colour background
			Bitmap background = Bitmap.createBitmap((int) itemWidth, (int) itemHeight, Bitmap.Config.RGB_565);
			// Fill background
			background.eraseColor(0xFF006000);
			// Add it to scroll content
			DurakHelper.createImageView(container, itemWidth, itemHeight, 0, background, false);
		}
		catch(Throwable e) { DurakHelper.logError("tS_B", e.getMessage()); }
	}

	/**
	 * Adds set image items to the settings container.
	 */
	public void addCardSets()
	{
		try
		{
			// Add 3 set variations
			DurakHelper.createImageView(container, itemWidth, itemHeight, R.drawable.set_a, null, false);
			DurakHelper.createImageView(container, itemWidth, itemHeight, R.drawable.set_b, null, false);
			DurakHelper.createImageView(container, itemWidth, itemHeight, R.drawable.set_c, null, false);
		}
		catch(Throwable e) { DurakHelper.logError("tS_D", e.getMessage()); }
	}

	/**
	 * Handles index change during horizontal scrolling.
	 * Updates the currently selected item based on scroll position.
	 *
	 * @param index The current scroll position.
	 */
	@Override
	public void onIndex(int index)
	{
		try
		{
			// Mode 0 is still handled here, even though it never fills the gallery.
			if(mode > 2)
			{
				// Nothing to do for unsupported modes
				return;
			}

			// The position snaps to the nearest item start; with itemWidth 200, position 320 is above 300,
			// so it snaps to item 2 at 400.
			if(index > (itemWidth * 3.5d))
			{
				// Index 4 is reachable here although no mode adds five items.
				selected = 4;
				scroller.smoothScrollTo((int) itemWidth * 4, 0);
			}
			else if(index > (itemWidth * 2.5d))
			{
				selected = 3;
				scroller.smoothScrollTo((int) itemWidth * 3, 0);
			}
			else if(index > (itemWidth * 1.5d))
			{
				selected = 2;
				scroller.smoothScrollTo((int) itemWidth * 2, 0);
			}
			else if(index > (itemWidth * 0.5d))
			{
				selected = 1;
				scroller.smoothScrollTo((int) itemWidth, 0);
			}
			else
			{
				selected = 0;
				scroller.smoothScrollTo(0, 0);
			}
		}
		catch(Throwable e) { DurakHelper.logError("tS_SC", e.getMessage()); }
	}

	/**
	 * Renders the visual frame of the panel.
	 * @param canvas The canvas to draw on.
	 */
	@Override
	public void onDraw(Canvas canvas)
	{
		try
		{
			DurakHelper.drawTvFrame(0f, 0f, getWidth(), getHeight(), canvas, bounds);
		}
		catch(Throwable e) { DurakHelper.logError("tS_D", e.getMessage()); }
	}
}
