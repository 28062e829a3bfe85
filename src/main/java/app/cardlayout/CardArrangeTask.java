package app.cardlayout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.view.View;

import app.actionbar.CardStack;
import que.gam.ch.Card;

/**
 * Runnable that arranges a hand of cards in one of three ways picked by mode: 0 scales every slot
 * to 1.7, 1 animates slots to their positions, any other value rotates them (fanned or flat).
 */
public final class CardArrangeTask implements Runnable
{
	public final int mode;
	public final int cardCount;
	public final CardHandLayout layout;
	public CardArrangeTask(CardHandLayout layout, int cardCount, int mode)
	{
		this.mode = mode;
		this.layout = layout;
		this.cardCount = cardCount;
	}
	@Override
	public final void run()
	{
		switch (mode)
		{
			case 0:
			{
				try
				{
					View view;
					for (int x = 0; x < cardCount; ++x)
					{
						// Empty slots are skipped, so cardCount may exceed the number of cards
						// actually placed.
						if ((view = layout.stack.getCard(x)) == null)
							continue;
						view.setScaleX(1.7f);
						view.setScaleY(1.7f);
					}
				}
				catch (Throwable bug)
				{
					DurakHelper.logException("hl2", bug);
				}
				break;
			}
			case 1:
			{
				try
				{
					final CardStack slots = layout.stack;
					final AnimatorSet anims = new AnimatorSet();
					anims.setDuration(DurakHelper.animDuration);
					Card client;
					// Every pass adds its X and Y animators to the same set, and the single start
					// below runs all cards' moves together.
					for (int x = 0, y = cardCount; x < y; ++x)
					{
						if ((client = slots.getCard(x)) == null)
							continue;
						final Point point = new Point(0, 0);
						final int playerSeat = DurakHelper.playerSeat;
						final int handSeat = layout.seat;
						// Player seats 1/3 and 2/4 each lay the hand out along x for the matching
						// seat pair and along y otherwise; any other seat leaves the point at (0,
						// 0).
						switch (playerSeat)
						{
							case 1:
							case 3:
								if ((handSeat == 1) || (handSeat == 3))
								{
									point.x = (int)(layout.offsetX + x * layout.cardSpacing);
									point.y = (int)(layout.offsetY);
									break;
								}
								point.x = (int)(layout.offsetX + DurakHelper.marginS);
								point.y = (int)(layout.offsetY + x * layout.cardSpacing - DurakHelper.marginS);
								break;
							case 2:
							case 4:
								if ((handSeat == 2) || (handSeat == 4))
								{
									point.x = (int)(layout.offsetX + x * layout.cardSpacing);
									point.y = (int)(layout.offsetY);
									break;
								}
								point.x = (int)(layout.offsetX + DurakHelper.marginS);
								point.y = (int)(layout.offsetY + x * layout.cardSpacing - DurakHelper.marginS);
								break;
							default:
								break;
						}
						// The new position is kept as the card's origin only when the player seat
						// equals this hand's seat.
						if (DurakHelper.playerSeat == handSeat)
							client.origin = point;
						anims.playTogether
							(
								ObjectAnimator.ofFloat(client, "X", client.getX(), point.x),
								ObjectAnimator.ofFloat(client, "Y", client.getY(), point.y)
							);
					}
					anims.start();
				}
				catch (Throwable bug)
				{
					DurakHelper.logException("hs", bug);
				}
				break;
			}
			default:
			{
				try
				{
					final int playerSeat = DurakHelper.playerSeat;
					final int handSeat = layout.seat;
					float orientation = 0.0f;
					// Seats that don't match the player seat's pair turn 270 degrees; every other
					// combination keeps 0.
					switch (playerSeat)
					{
						case 1:
						case 3:
							if ((handSeat == 2) || (handSeat == 4))
							{
								orientation = 270.0f;
								break;
							}
							orientation = 0.0f;
							break;
						case 2:
						case 4:
							if ((handSeat == 1) || (handSeat == 3))
							{
								orientation = 270.0f;
								break;
							}
							orientation = 0.0f;
							break;
						default:
							orientation = 0.0f;
							break;
					}
					final int degreeInc;
					// degreeInc chooses which side of the fan tilts negative, flipping the fan's
					// direction for certain seat and move combinations.
					switch (playerSeat)
					{
						case 1:
							degreeInc = ((handSeat == 3) || (handSeat == 4)) ? 0 : 1;
							break;
						case 2:
							degreeInc = ((handSeat == 1) || (handSeat == 4)) ? 0 : 1;
							break;
						case 3:
							degreeInc = ((handSeat == 1) || (handSeat == 2)) ? 0 : 1;
							break;
						case 4:
							degreeInc = ((handSeat == 2) || (handSeat == 3)) ? 0 : 1;
							break;
						default:
							degreeInc = 1;
							break;
					}
					// A hand that isn't fanned, or has fewer than two cards, gets one uniform
					// rotation.
					if (!layout.expanded || (cardCount < 2))
					{
						Card client;
						for (int x = 0; x < cardCount; ++x)
						{
							if ((client = layout.stack.getCard(x)) == null)
								continue;
							client.setRotation(orientation);
						}
						break;
					}
					// The step narrows as the hand grows so the outer cards don't tilt too far: 9
					// degrees below 9 cards, 6 from 9, 3 from 12.
					float swing = 9.0f;
					if (cardCount >= 9)
						swing = 6.0f;
					if (cardCount >= 12)
						swing = 3.0f;
					// right and left are the two cards around the middle. For cardCount 5, right is 1
					// and left is 3, leaving 2 as the middle card. For cardCount 4, they are 1 and 2.
					final int right = cardCount / 2 - 1;
					final int left = right + (cardCount % 2) + 1;
					View client;
					// odd count: the middle card keeps the base orientation
					if ((left - right) > 1)
					{
						if ((client = layout.getCard(right + 1)) != null)
							client.setRotation(orientation);
					}
					if (degreeInc != 0)
					{
						if ((client = layout.getCard(right)) != null)
							client.setRotation(orientation - swing / 2.0f);
						if ((client = layout.getCard(left)) != null)
							client.setRotation(orientation + swing / 2.0f);
					}
					else
					{
						if ((client = layout.getCard(right)) != null)
							client.setRotation(orientation + swing / 2.0f);
						if ((client = layout.getCard(left)) != null)
							client.setRotation(orientation - swing / 2.0f);
					}
					int lower = right - 1, upper = left + 1;
					float degree = swing;
					// Works outward in pairs, each pair turned one more swing step. lower reaches
					// 0 at the same time upper reaches cardCount - 1.
					while (lower >= 0)
					{
						if (degreeInc != 0)
						{
							if ((client = layout.getCard(lower)) != null)
								client.setRotation(orientation - degree);
							if ((client = layout.getCard(upper)) != null)
								client.setRotation(orientation + degree);
						}
						else
						{
							if ((client = layout.getCard(lower)) != null)
								client.setRotation(orientation + degree);
							if ((client = layout.getCard(upper)) != null)
								client.setRotation(orientation - degree);
						}
						degree += swing;
						upper++;
						lower--;
					}
				}
				catch (Throwable bug)
				{
					DurakHelper.logException("hv", bug);
				}
				break;
			}
		}
	}
}
