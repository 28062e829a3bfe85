/*
 * Runs one of many small jobs, chosen by an integer kind fixed at construction, against a stored
 * target object. Each case casts the target to the type that case expects and calls into it, so a
 * kind paired with the wrong target type fails with ClassCastException. Some casts sit inside the
 * case's try block and some sit before it, so not every such failure is caught. Most game and
 * dialog cases wrap their work in try/catch and log failures under a short tag instead of
 * propagating them. Kind 4 recreates an activity, going through reflective hooks below API 28 and
 * falling back to the plain recreate call.
 */
package androidx.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.cardlayout.CardHandLayout;
import app.cardlayout.CardScaleEndListener;
import app.cardlayout.DurakHelper;
import app.cardlayout.GameActionThread;
import app.task.DispatchTask;

import com.appodeal.ads.GameThread;
import com.criteo.publisher.advancednative.CriteoNativeLoader;
import com.ogury.ed.internal.ag;
import com.ogury.ed.internal.gr;
import com.ogury.ed.internal.hl;
import com.ogury.ed.internal.is;
import com.ogury.ed.internal.ma;

import app.actionbar.CardStack;

import java.lang.reflect.Method;

import strings.Texts;
import tasks.BackgroundTask;
import recreate.RecreateCallbacks;
import recreate.RecreateReflection;

import que.gam.ch.Card;
import que.gam.ch.Game;
import que.gam.ch.MainActivity;
import que.gam.ch.controls.tmButton;
import que.gam.ch.controls.tmList;
import que.gam.ch.controls.tmPhoName;
import que.gam.ch.controls.tmPhoto;
import que.gam.ch.controls.tmProg;
import que.gam.ch.dlg.dlgAbout;
import que.gam.ch.dlg.dlgChat;
import que.gam.ch.ga.GameA;
import que.gam.ch.join.GameO;
import que.gam.ch.join.dlgJoinB;
import que.gam.ch.join.dlgJoinO;
import que.gam.ch.join.dlgJoinW;

public final class b_2 implements Runnable {

    /**
     * Selects the case in run. Any value without a case of its own, including negative values,
     * goes to the default branch, which treats the target as a GameThread.
     */
    public final int kind;

    /**
     * The object the selected case acts on. Its required type depends on kind, and each case casts
     * it without checking.
     */
    public final Object target;

    /**
     * The constructor takes target first and kind second, the reverse of the field declaration
     * order.
     */
    public b_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Asks the ComponentActivity to rebuild its options menu.
            case 0: {
                ((ComponentActivity) target).invalidateMenu();
                return;
            }
            case 1: {
                j_2.d((j_2) target);
                return;
            }
            case 2: {
                ((p_2) target).b();
                return;
            }
            case 4: {
                Activity activity = (Activity) target;
                // A finishing activity is left untouched.
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // From API 28 onward the platform recreate is called directly.
                    if (sdkInt >= 28) {
                        activity.recreate();
                    } else {
                        // Falls back to a plain recreate when the reflective path is unavailable or fails.
                        boolean recreated = false;
                        // On API 26 and 27 the reflected executeMethod is invoked with nine
                        // arguments instead of activity.recreate(). On other levels below 28,
                        // recreate is still called, but between the two posted callback tasks.
                        boolean useExecute = sdkInt == 26 || sdkInt == 27;
                        Method method = RecreateReflection.executeMethod;
                        // The reflective path runs only if executeMethod is present whenever it is
                        // needed and at least one of relaunchMethod or recreateMethod was
                        // resolved. For example, on API 27 with executeMethod null, the path is
                        // skipped and the plain recreate below runs.
                        if ((!useExecute || method != null)
                                && (RecreateReflection.relaunchMethod != null || RecreateReflection.recreateMethod != null)) {
                            try {
                                // Both the token and the session object read from the activity
                                // must be non-null. If either is null, recreated stays false and
                                // the plain recreate runs.
                                Object tokenObject = RecreateReflection.tokenField.get(activity);
                                if (tokenObject != null) {
                                    Object instanceObject = RecreateReflection.sessionField.get(activity);
                                    if (instanceObject != null) {
                                        Application application = activity.getApplication();
                                        RecreateCallbacks callbacks = new RecreateCallbacks(activity);
                                        // The callbacks are registered before the relaunch
                                        // request. The task posted next hands them the token on
                                        // the stored handler.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = RecreateReflection.handler;
                                        handler.post(new DispatchTask(callbacks, tokenObject, 1));
                                        try {
                                            if (useExecute) {
                                                // The arguments are, in order: the token, two nulls,
                                                // the integer 0, false, two nulls and two falses.
                                                Object[] objects = new Object[9];
                                                objects[0] = tokenObject;
                                                objects[1] = null;
                                                objects[2] = null;
                                                objects[3] = 0;
                                                Boolean flagFalse = Boolean.FALSE;
                                                objects[4] = flagFalse;
                                                objects[5] = null;
                                                objects[6] = null;
                                                objects[7] = flagFalse;
                                                objects[8] = flagFalse;
                                                method.invoke(instanceObject, objects);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            // Posting this in finally means the cleanup task with
                                            // the application and the callbacks is queued even if
                                            // invoke or recreate throws. It runs after the first
                                            // task, because both go to the same handler.
                                            handler.post(new DispatchTask(application, callbacks, 2));
                                        }
                                        // Reached only when nothing was thrown, so a failed invoke
                                        // leaves recreated false.
                                        recreated = true;
                                    }
                                }
                            } catch (Throwable e) {
                                // Any failure here leads to the plain recreate below, including a
                                // null reflected field or an exception thrown by the invoked
                                // method.
                                recreated = false;
                            }
                        }
                        // Covers every case where the reflective path was skipped, found a null
                        // token or session, or threw.
                        if (!recreated) {
                            activity.recreate();
                        }
                    }
                }
                return;
            }
            case 5: {
                CriteoNativeLoader.b((CriteoNativeLoader) target);
                return;
            }
            case 6: {
                ag.c((ag) target);
                return;
            }
            case 7: {
                gr.b((ma) target);
                return;
            }
            case 8: {
                hl.c((hl) target);
                return;
            }
            case 9: {
                is.i((is) target);
                return;
            }
            case 10: {
                Card card = (Card) target;
                try {
                    card.invalidate();
                } catch (Throwable e) {
                    DurakHelper.logException("cfu2", e);
                }
                return;
            }
            case 11: {
                CardStack stack = (CardStack) target;
                try {
                    int count = stack.size();
                    // Walks the stack from index 0, clearing each card's X rotation and raising it
                    // in the game view, so later slots end up above earlier ones. The loop stops
                    // at the first null slot.
                    for (int index = 0; index < count; index++) {
                        // The casts assume stack.slots holds at least count entries. Any exception
                        // is caught and only the message is logged.
                        View view = ((Card[]) stack.slots)[index];
                        if (view == null) {
                            break;
                        }
                        view.setRotationX(0.0F);
                        DurakHelper.game.bringChildToFront(view);
                    }
                    // A single layout request is made after all cards have been raised, rather
                    // than one per card.
                    DurakHelper.game.requestLayout();
                } catch (Throwable e) {
                    DurakHelper.logError("cstf", e.getMessage());
                }
                return;
            }
            case 12: {
                GameActionThread thread = (GameActionThread) target;
                Game game = thread.game;
                try {
                    // Raises slots 35 down to 0, so slot 0 is brought to the front last and ends
                    // up on top of all 36 slots.
                    for (int index = 35; index >= 0; index--) {
                        game.bringChildToFront(DurakHelper.playerSlots.getCard(index));
                    }
                    game.requestRedraw();
                    // The toast text is two Texts entries joined by CR LF: entry 19 or 18
                    // depending on teamMode, then entry 17 or 16 depending on transferMode. For
                    // example, teamMode false and transferMode true gives entry 18, CR LF, entry
                    // 17.
                    Toast.makeText(game.getContext(),
                            new StringBuilder().append(Texts.get(DurakHelper.teamMode ? 19 : 18)).append("\r\n")
                                    .append(Texts.get(DurakHelper.transferMode ? 17 : 16)).toString(),
                            Toast.LENGTH_SHORT).show();
                } catch (Throwable e) {
                    DurakHelper.logException("gng2", e);
                }
                return;
            }
            case 13: {
                CardHandLayout layout = (CardHandLayout) target;
                try {
                    // Only the card at position 0 is scaled. When getCard returns null, nothing
                    // happens.
                    Card card = layout.getCard(0);
                    if (card != null) {
                        float scaleX = card.getScaleX();
                        // Both axes animate from the current scaleX to 1.4 times that value, for
                        // example from 1.0 to 1.4. A card whose Y scale differs from its X scale
                        // therefore starts its Y animation from the X value.
                        float targetScale = 1.4F * scaleX;
                        AnimatorSet set = new AnimatorSet();
                        set.setDuration(DurakHelper.animDuration);
                        try {
                            set.playTogether(ObjectAnimator.ofFloat(card, "scaleX", new float[]{scaleX, targetScale}),
                                    ObjectAnimator.ofFloat(card, "scaleY", new float[]{scaleX, targetScale}));
                        } catch (Throwable e) {
                            // If building the animators throws, the card jumps straight to the
                            // target scale. The set, possibly without children, is still given the
                            // listener and started.
                            card.setScaleX(targetScale);
                            card.setScaleY(targetScale);
                        }
                        // The listener receives the card, the enlarged scale and the original
                        // scale, in that order.
                        set.addListener(new CardScaleEndListener(card, targetScale, scaleX));
                        set.start();
                    }
                } catch (Throwable e) {
                    DurakHelper.logError("hsc", e.getMessage());
                }
                return;
            }
            case 14: {
                // Here the BackgroundTask's own target field holds the MainActivity that opens the
                // new game.
                Object activity = ((BackgroundTask) target).target;
                try {
                    com.appodeal.ads.services.event_service.internal.SoundPlayer.prepareChatPlayer();
                    ((MainActivity) activity).openGame(new GameA((MainActivity) activity), DurakHelper.generateDeckCode());
                } catch (Throwable e) {
                    DurakHelper.logException("a_di2", e);
                }
                return;
            }
            case 15: {
                tmList list = (tmList) target;
                try {
                    ViewGroup container = list.content;
                    // A list whose content container is null is left as it is.
                    if (container != null) {
                        container.removeAllViews();
                    }
                } catch (Throwable e) {
                    DurakHelper.logError("tl_c", e.getMessage());
                }
                return;
            }
            case 16: {
                tmPhoName phoName = (tmPhoName) target;
                try {
                    phoName.photo.invalidate();
                } catch (Throwable e) {
                    DurakHelper.logError("tPN_", e.getMessage());
                }
                return;
            }
            case 17: {
                GameThread holder = (GameThread) target;
                // Exceptions are swallowed here without being logged.
                try {
                    ((tmPhoto) holder.owner).invalidate();
                } catch (Throwable e) {
                }
                return;
            }
            case 18: {
                Object progress = ((BackgroundTask) target).target;
                // If invalidate throws, the progress control's state is reset to 0 before the
                // message is logged.
                try {
                    ((tmProg) progress).invalidate();
                } catch (Throwable e) {
                    ((tmProg) progress).state = 0;
                    DurakHelper.logError("tPr_O3", e.getMessage());
                }
                return;
            }
            case 19: {
                BackgroundTask task = (BackgroundTask) target;
                try {
                    TextView textView = ((dlgAbout) task.target).input;
                    // The nested try blocks log a failure to reach the dialog's input under one
                    // tag and a failure of setText itself under another.
                    try {
                        textView.setText("");
                    } catch (Throwable e) {
                        DurakHelper.logError("tEt_ST", e.getMessage());
                    }
                } catch (Throwable e) {
                    DurakHelper.logError("dA_B3", e.getMessage());
                }
                return;
            }
            case 20: {
                BackgroundTask task = (BackgroundTask) target;
                try {
                    ((dlgChat) task.target).invalidate();
                } catch (Throwable e) {
                    DurakHelper.logError("dC_2", e.getMessage());
                }
                return;
            }
            case 21: {
                GameA game = (GameA) target;
                // Opens a fresh GameA built from the current game's context, which is cast to
                // MainActivity.
                try {
                    ((MainActivity) game.getContext()).openGame(new GameA(game.getContext()), DurakHelper.generateDeckCode());
                } catch (Throwable e) {
                    DurakHelper.logError("gatn", e.getMessage());
                }
                return;
            }
            case 22: {
                GameO game = (GameO) target;
                try {
                    // Shows Texts entry 92 as a long toast.
                    Toast.makeText(game.getContext(), Texts.get(92), Toast.LENGTH_LONG).show();
                } catch (Throwable e) {
                    // Uses the same log tag as case 12.
                    DurakHelper.logException("gng2", e);
                }
                return;
            }
            case 23: {
                // Unlike case 24, the dialog here is reached through the GameThread's owner field
                // rather than being the target itself.
                Object dialog = ((GameThread) target).owner;
                try {
                    dlgJoinB join = (dlgJoinB) dialog;
                    // The refresh button is added back with label 2, and then the spinner is raised
                    // so it stays above the button. The same sequence is used in cases 24 and the
                    // default for the other join dialogs.
                    join.addView(join.refreshButton);
                    join.refreshButton.postCommand(2);
                    join.bringChildToFront(join.progress);
                } catch (Throwable e) {
                    DurakHelper.logException("djbcn", e);
                }
                return;
            }
            case 24: {
                // Here the target is the join dialog itself.
                dlgJoinO join = (dlgJoinO) target;
                tmButton button = join.refreshButton;
                try {
                    join.addView(button);
                    button.postCommand(2);
                    join.bringChildToFront(join.progress);
                } catch (Throwable e) {
                    DurakHelper.logException("djomi2", e);
                }
                return;
            }
            default: {
                // The default branch expects a GameThread whose owner is a dlgJoinW.
                Object dialog = ((GameThread) target).owner;
                try {
                    dlgJoinW join = (dlgJoinW) dialog;
                    join.addView(join.refreshButton);
                    join.refreshButton.postCommand(2);
                    join.bringChildToFront(join.progress);
                } catch (Throwable e) {
                    DurakHelper.logException("djbc2", e);
                }
                return;
            }
        }
    }
}
