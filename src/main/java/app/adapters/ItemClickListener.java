/*
 * One click listener class for five actions. Each constructor sets kind and stores two arguments
 * in the untyped fields owner and argument, which onClick casts back by kind. Kinds 0 and 1
 * forward a template click to the adapter's listener and log the template id. Kinds 2 and 3 start
 * a color animation coroutine for a line or a text element on the main dispatcher. The default
 * branch, reached by kind 4, toggles a text item's edit card between expanded and collapsed.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.pritanex.CardTransitions;

import com.jalrizo.video_intro_maker.model.TemplateModel;
import com.jalrizo.video_intro_maker.model.elementmodel.LineModel;
import com.jalrizo.video_intro_maker.model.elementmodel.TextModel;
import com.jalrizo.video_intro_maker.screens.ForegroundFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import databinding.TextItemBinding;
import app.editor.ForegroundListener;
import app.editor.LineColorAnimationCoroutine;
import app.editor.TextColorAnimationCoroutine;
import logging.DebugLogger;

/** Click handler shared by several screens; {@code kind} selects the action. */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * Fixed by the constructor used (0 to 4). It decides how owner and argument are cast.
     */
    public final int kind;
    /**
     * owner and argument hold the constructor arguments in order. A model or adapter comes first,
     * and the listener or fragment comes second.
     */
    public final Object owner;
    public final Object argument;

    public ItemClickListener(AllCategoryHorizontalAdapter adapter, TemplateModel template) {
        this.kind = 0;
        this.owner = adapter;
        this.argument = template;
    }

    public ItemClickListener(SingleCategoryAdapter adapter, TemplateModel template) {
        this.kind = 1;
        this.owner = adapter;
        this.argument = template;
    }

    public ItemClickListener(LineModel line, ForegroundListener listener) {
        this.kind = 2;
        this.owner = line;
        this.argument = listener;
    }

    public ItemClickListener(TextModel text, ForegroundListener listener) {
        this.kind = 3;
        this.owner = text;
        this.argument = listener;
    }

    public ItemClickListener(TextItemBinding textBinding, ForegroundFragment fragment) {
        this.kind = 4;
        this.owner = textBinding;
        this.argument = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                AllCategoryHorizontalAdapter adapter = (AllCategoryHorizontalAdapter) this.owner;
                TemplateModel template = (TemplateModel) this.argument;
                // The click goes to the adapter's listener before the id is logged.
                adapter.listener.onTemplateClick(template);
                DebugLogger.log("clicked = " + template.getId());
                break;
            }
            case 1: {
                SingleCategoryAdapter adapter = (SingleCategoryAdapter) this.owner;
                TemplateModel template = (TemplateModel) this.argument;
                // With no listener set, the click is only logged.
                SingleCategoryAdapter.SingleCategoryListener listener = adapter.listener;
                if (listener != null) {
                    listener.onTemplateClick(template);
                }

                DebugLogger.log("clicked = " + template.getId());
                break;
            }
            case 2: {
                LineModel line = (LineModel) this.owner;
                ForegroundListener foregroundListener = (ForegroundListener) this.argument;
                // Each click builds a new CoroutineScope on the main dispatcher that nothing
                // keeps. Nothing here cancels the animation, and repeated clicks start overlapping
                // runs. Running on the main thread lets the coroutine touch views.
                BuildersKt.launch(
                        CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        (scope, continuation) -> new LineColorAnimationCoroutine(line, foregroundListener).invoke(scope, continuation));
                break;
            }
            case 3: {
                TextModel text = (TextModel) this.owner;
                ForegroundListener foregroundListener = (ForegroundListener) this.argument;
                // Same launch as for lines, with the text animation coroutine instead.
                BuildersKt.launch(
                        CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        (scope, continuation) -> new TextColorAnimationCoroutine(text, foregroundListener).invoke(scope, continuation));
                break;
            }
            default: {
                TextItemBinding textBinding = (TextItemBinding) this.owner;
                ForegroundFragment fragment = (ForegroundFragment) this.argument;
                ImageButton expandButton;
                ConstraintLayout expandLayout;
                CardView editCard;
                Context context;
                // Expands the text editor when it is hidden, collapses it otherwise.
                if (((ConstraintLayout) textBinding.clExpandText).getVisibility() != 0) {
                    // Reached when the expand layout's visibility is not 0 (View.VISIBLE), so both
                    // INVISIBLE and GONE count as hidden.
                    expandButton = (ImageButton) textBinding.ibtExpandText;
                    expandLayout = (ConstraintLayout) textBinding.clExpandText;
                    editCard = (CardView) textBinding.cvEditText;
                    // requireContext throws IllegalStateException if the fragment is no longer
                    // attached when the click arrives.
                    context = fragment.requireContext();
                    CardTransitions.expandCard(expandButton, expandLayout, editCard, context);
                } else {
                    expandButton = (ImageButton) textBinding.ibtExpandText;
                    expandLayout = (ConstraintLayout) textBinding.clExpandText;
                    editCard = (CardView) textBinding.cvEditText;
                    context = fragment.requireContext();
                    // Takes the same four arguments as expandCard, so the two directions operate
                    // on the same views.
                    CardTransitions.collapseCard(expandButton, expandLayout, editCard, context);
                }
                break;
            }
        }
    }
}
