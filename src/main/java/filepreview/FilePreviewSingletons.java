/*
 * Holds seven prebuilt composable lambdas for a file preview screen: two draw a vector icon in the
 * theme's primary text color, and five draw a plain text label. Each nested class is a stateless
 * Function2 whose invoke unboxes the composer and change flags and hands them to render. The
 * static fields wrap each class's INSTANCE once, during class initialization, and the getters on
 * INSTANCE return those fields. Every render applies the same skip test and brackets its drawing
 * with a start and end trace call.
 */
package filepreview;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import material.Texts;
import material.IconViews;

import androidx.compose.runtime.ComposerKt;

import androidx.compose.material.icons.Icons;

import androidx.compose.material.icons.filled.MoreVertKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;

/**
 * Each slot in this class wraps one fixed render lambda with ComposableLambdaKt.composableLambdaInstance under a fixed integer key.
 * Callers get the same Function2 each time.
 */
public final class FilePreviewSingletons {
    /**
     * The getters are instance methods, so callers reach the static fields through this one
     * instance, which holds no state of its own.
     */
    public static final FilePreviewSingletons INSTANCE = new FilePreviewSingletons();
    /**
     * The key matches the one given to ComposerKt.traceEventStart in the render method; change the two together.
     */
    public static Function2 backButtonLambda = ComposableLambdaKt.composableLambdaInstance(1664865990, false, BackButtonLambda.INSTANCE);
    /**
     * The key -2065258417 appears again in MoreLambda.render's traceEventStart call; keep the two
     * equal.
     */
    public static Function2 moreLambda = ComposableLambdaKt.composableLambdaInstance(-2065258417, false, MoreLambda.INSTANCE);
    /**
     * The key -1167685801 is paired with CopyLinkLambda.render's trace start; the false flag is
     * the same for all seven slots.
     */
    public static Function2 copyLinkLambda = ComposableLambdaKt.composableLambdaInstance(-1167685801, false, CopyLinkLambda.INSTANCE);
    /**
     * The key -542190286 is paired with ForwardToWeChatLambda.render's trace start.
     */
    public static Function2 forwardToWeChatLambda = ComposableLambdaKt.composableLambdaInstance(-542190286, false, ForwardToWeChatLambda.INSTANCE);
    /**
     * The key -2013451506 is paired with ShareLambda.render's trace start.
     */
    public static Function2 shareLambda = ComposableLambdaKt.composableLambdaInstance(-2013451506, false, ShareLambda.INSTANCE);
    /**
     * The key -918625073 is paired with NewSessionLambda.render's trace start.
     */
    public static Function2 newSessionLambda = ComposableLambdaKt.composableLambdaInstance(-918625073, false, NewSessionLambda.INSTANCE);
    /**
     * The key 176201360 is paired with RefreshLambda.render's trace start. These fields are
     * public, static and not final, so reassigning one changes what its getter returns.
     */
    public static Function2 refreshLambda = ComposableLambdaKt.composableLambdaInstance(176201360, false, RefreshLambda.INSTANCE);

    /**
     * Returns the field's current value rather than a new wrapper, so repeated calls give the same
     * object unless the field was reassigned.
     */
    public final Function2 getBackButtonLambda$app_debug() {
        return backButtonLambda;
    }

    /**
     * Reads the static field directly, so the result reflects any assignment made since class
     * initialization.
     */
    public final Function2 getMoreLambda$app_debug() {
        return moreLambda;
    }

    public final Function2 getCopyLinkLambda$app_debug() {
        return copyLinkLambda;
    }

    public final Function2 getForwardToWeChatLambda$app_debug() {
        return forwardToWeChatLambda;
    }

    public final Function2 getShareLambda$app_debug() {
        return shareLambda;
    }

    public final Function2 getNewSessionLambda$app_debug() {
        return newSessionLambda;
    }

    public final Function2 getRefreshLambda$app_debug() {
        return refreshLambda;
    }

    /**
     * Stateless and shared through INSTANCE; everything a call needs arrives in the composer and
     * change-flag arguments.
     */
    public static final class BackButtonLambda implements Function2 {
        public static final BackButtonLambda INSTANCE = new BackButtonLambda();

        public BackButtonLambda() {
        }

        @Override // kotlin.jvm.functions.Function2
        public Object invoke(Object composer, Object changed) {
            // Both arguments arrive as Object, so a changed value that is not a Number fails here
            // with ClassCastException before anything is drawn.
            render((Composer) composer, ((Number) changed).intValue());
            // The returned value carries no data and only satisfies the Object return type of
            // Function2.
            return Unit.INSTANCE;
        }

        /**
         * Example: with $changed = 6, 6 & 3 = 2, so while the composer is skipping the icon is not
         * drawn again. With $changed = 1, 1 & 3 = 1, so it is drawn whatever the composer reports.
         */
        public final void render(Composer $composer, int $changed) {
            // When (changed & 3) == 2 and the composer's r() check holds, only $composer.skipToGroupEnd() runs.
            // Any other value draws the content.
            if (($changed & 3) != 2 || !$composer.getSkipping()) {
                // The trace calls run only while ComposerKt.isTraceInProgress() is true, and U is always paired with T.
                if (ComposerKt.isTraceInProgress()) {
                    // The key equals the one backButtonLambda was created with; the string
                    // argument only labels the trace event.
                    ComposerKt.traceEventStart(1664865990, $changed, -1, "com.example.workspace.ui.files.ComposableSingletons$FilePreviewScreenKt.lambda-1.<anonymous> (FilePreviewScreen.kt:268)");
                }
                // The final 48 and 4 are bit masks passed through to IconViews.Icon; keep them in step with
                // that call's arguments.
                IconViews.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "\u8fd4\u56de", null, theme.AppColors.INSTANCE.getTextPrimary(), $composer, 48, 4);
                // Both branches return, so the skipToGroupEnd call below is reached only in the
                // skip case.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            // Runs only when the low two bits equal 2 and the composer is skipping; the group is
            // passed over without emitting content.
            $composer.skipToGroupEnd();
        }
    }

    public static final class MoreLambda implements Function2 {
        public static final MoreLambda INSTANCE = new MoreLambda();

        public MoreLambda() {
        }

        @Override // kotlin.jvm.functions.Function2
        public Object invoke(Object composer, Object changed) {
            render((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        /**
         * Same draw-or-skip decision as the other renders, written as an early return instead of a
         * guarded block.
         */
        public final void render(Composer $composer, int $changed) {
            // Both conditions must hold, so low bits of 2 still lead to drawing while getSkipping
            // returns false.
            if (($changed & 3) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                // This key must match the one moreLambda was created with.
                ComposerKt.traceEventStart(-2065258417, $changed, -1, "com.example.workspace.ui.files.ComposableSingletons$FilePreviewScreenKt.lambda-2.<anonymous> (FilePreviewScreen.kt:278)");
            }
            // The icon is the Filled set's MoreVert.
            IconViews.Icon(MoreVertKt.getMoreVert(Icons.Filled.INSTANCE), "\u66f4\u591a", null, theme.AppColors.INSTANCE.getTextPrimary(), $composer, 48, 4);
            // No return is needed after ending the trace, because nothing follows in this method.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    public static final class CopyLinkLambda implements Function2 {
        public static final CopyLinkLambda INSTANCE = new CopyLinkLambda();

        public CopyLinkLambda() {
        }

        @Override // kotlin.jvm.functions.Function2
        public Object invoke(Object composer, Object changed) {
            render((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        /**
         * Follows the same structure as BackButtonLambda.render, but draws a text label instead of
         * an icon.
         */
        public final void render(Composer $composer, int $changed) {
            // Draws unless the low two bits are 2 and the composer is skipping; for example,
            // $changed = 0 always draws.
            if (($changed & 3) != 2 || !$composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    // The key matches copyLinkLambda's key; a mismatch would attribute the trace
                    // event to a different group key.
                    ComposerKt.traceEventStart(-1167685801, $changed, -1, "com.example.workspace.ui.files.ComposableSingletons$FilePreviewScreenKt.lambda-3.<anonymous> (FilePreviewScreen.kt:289)");
                }
                // Only the label and the composer are given; the trailing 6, 0 and 131070 are
                // masks that tell Texts.Text which arguments to treat as set.
                Texts.Text("\u590d\u5236\u94fe\u63a5", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
                // The return inside this branch and the one after it have the same effect; either
                // way skipToGroupEnd is bypassed.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            $composer.skipToGroupEnd();
        }
    }

    public static final class ForwardToWeChatLambda implements Function2 {
        public static final ForwardToWeChatLambda INSTANCE = new ForwardToWeChatLambda();

        public ForwardToWeChatLambda() {
        }

        @Override // kotlin.jvm.functions.Function2
        public Object invoke(Object composer, Object changed) {
            render((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        /**
         * Same call shape as CopyLinkLambda.render; only the key and the label differ.
         */
        public final void render(Composer $composer, int $changed) {
            if (($changed & 3) != 2 || !$composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-542190286, $changed, -1, "com.example.workspace.ui.files.ComposableSingletons$FilePreviewScreenKt.lambda-4.<anonymous> (FilePreviewScreen.kt:301)");
                }
                // The five text renders pass identical trailing arguments, so a change to
                // Texts.Text's parameter list must be made in all of them.
                Texts.Text("\u8f6c\u53d1\u5230\u5fae\u4fe1", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            // Reached only in the skip case, as in the other renders.
            $composer.skipToGroupEnd();
        }
    }

    public static final class ShareLambda implements Function2 {
        public static final ShareLambda INSTANCE = new ShareLambda();

        public ShareLambda() {
        }

        @Override // kotlin.jvm.functions.Function2
        public Object invoke(Object composer, Object changed) {
            render((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void render(Composer $composer, int $changed) {
            // Skip test and trace bracketing are the same as in the other text renders.
            if (($changed & 3) != 2 || !$composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    // This key must match shareLambda's key.
                    ComposerKt.traceEventStart(-2013451506, $changed, -1, "com.example.workspace.ui.files.ComposableSingletons$FilePreviewScreenKt.lambda-5.<anonymous> (FilePreviewScreen.kt:324)");
                }
                // The label is the only argument that differs from the other text renders; all
                // other parameters keep the values their masks mark as unset.
                Texts.Text("分享…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            $composer.skipToGroupEnd();
        }
    }

    public static final class NewSessionLambda implements Function2 {
        public static final NewSessionLambda INSTANCE = new NewSessionLambda();

        public NewSessionLambda() {
        }

        @Override // kotlin.jvm.functions.Function2
        public Object invoke(Object composer, Object changed) {
            render((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void render(Composer $composer, int $changed) {
            if (($changed & 3) != 2 || !$composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    // This key must match newSessionLambda's key.
                    ComposerKt.traceEventStart(-918625073, $changed, -1, "com.example.workspace.ui.files.ComposableSingletons$FilePreviewScreenKt.lambda-6.<anonymous> (FilePreviewScreen.kt:336)");
                }
                // Draws its label with the same default styling arguments as the other text
                // renders.
                Texts.Text("派生会话", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            $composer.skipToGroupEnd();
        }
    }

    public static final class RefreshLambda implements Function2 {
        public static final RefreshLambda INSTANCE = new RefreshLambda();

        public RefreshLambda() {
        }

        @Override // kotlin.jvm.functions.Function2
        public Object invoke(Object composer, Object changed) {
            render((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void render(Composer $composer, int $changed) {
            // Skip test as in the other renders: low bits of 2 together with a skipping composer
            // lead straight to skipToGroupEnd.
            if (($changed & 3) != 2 || !$composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    // This key must match refreshLambda's key.
                    ComposerKt.traceEventStart(176201360, $changed, -1, "com.example.workspace.ui.files.ComposableSingletons$FilePreviewScreenKt.lambda-7.<anonymous> (FilePreviewScreen.kt:354)");
                }
                // Same Texts.Text call as the other text renders, with only the label changed.
                Texts.Text("刷新", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            // Reached only when the skip test passes; no trace event is started or ended on this
            // path.
            $composer.skipToGroupEnd();
        }
    }
}
