/*
 * Base row view for wallet items. Its constructor inflates a shared frame with a cover overlay and
 * an inactive overlay, then inflates the subclass's content layout from getContentResId into it.
 * setActive toggles the inactive overlay, showCover toggles the cover with its optional button and
 * info text, and cover button clicks go to a CoverButtonClickHandler.
 */
package app.wallet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.contract.WalletItemContract;
import app.cover.CoverButtonClickHandler;

import movi.taxi.club.conductor.R;

public abstract class WalletItemView extends FrameLayout
        implements WalletItemContract {

    public ViewGroup coverContainer;
    public Button coverButton;
    public TextView coverInfoText;
    public View coverSeparator;
    public FrameLayout inactiveView;
    public WalletItemView.CoverButtonClickListener coverButtonListener;
    
    public WalletItemView(Context context) {
        super(context);

        // Runs from the constructor, so subclass overrides execute before subclass field
        // initializers and constructor bodies.
        initViews();
    }

    @Override
    public void setActive(boolean active) {
        // The overlay is shown when the item is not active.
        inactiveView.setVisibility(active ? INVISIBLE : VISIBLE);
    }

    @Override
    public void showCover(boolean visible, String text, String info) {
        // Hiding the cover leaves the button, info text and separator as last set.
        coverContainer.setVisibility(visible ? VISIBLE : INVISIBLE);

        if (visible) {
            // A null text hides the button and a null info the info text. The separator shows only
            // between the two.
            coverButton.setVisibility(text == null ? GONE : VISIBLE);
            coverButton.setText(text);

            coverInfoText.setVisibility(info == null ? GONE : VISIBLE);
            coverInfoText.setText(info);

            coverSeparator.setVisibility(text == null || info == null ? GONE : VISIBLE);
        }
    }

    public void initViews() {
        inflate(getContext(), R.layout.wallet_item_base, this);

        coverContainer = (ViewGroup) findViewById(R.id.wallet_item_base_cover_view);
        coverButton = (Button) coverContainer.findViewById(
                R.id.wallet_item_base_cover_view_button);
        coverButton.setOnClickListener(new CoverButtonClickHandler(this));
        coverInfoText = (TextView) coverContainer.findViewById(
                R.id.wallet_item_base_cover_view_info_text);
        coverSeparator = coverContainer.findViewById(R.id.wallet_item_base_cover_view_separator);

        FrameLayout contentContainer = (FrameLayout) findViewById(R.id.wallet_item_base_content);
        inflate(getContext(), getContentResId(), contentContainer);

        inactiveView = (FrameLayout) findViewById(R.id.wallet_item_base_inactive_view);
        // If neither the base nor the content layout supplies the inactive overlay, a separate
        // overlay layout is inflated into the shadow-layout container and looked up again.
        if (inactiveView == null) {
            ViewGroup containerView = (ViewGroup) findViewById(
                    R.id.wallet_item_shadow_layout);
            inflate(getContext(), R.layout.wallet_item_inactive_view, containerView);

            inactiveView = (FrameLayout) findViewById(
                    R.id.wallet_item_base_inactive_view);
        }
    }

    /**
     * Called during construction, before the subclass's own fields are set.
     */
    public abstract int getContentResId();

    public void setOnCoverButtonClickListener(WalletItemView.CoverButtonClickListener coverButtonListener) {
        this.coverButtonListener = coverButtonListener;
    }

    public interface CoverButtonClickListener {
        void onCoverButtonClicked();
    }
}
