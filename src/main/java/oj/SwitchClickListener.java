/*
 * Ties a label's click to one fixed switch state.
 */
package oj;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A click on the "off" (kind 0) or "on" (kind 1) label of a switch: turns the switch off or on.
 */
public class SwitchClickListener implements View.OnClickListener {
    public final SwitchCompat switchView;
    public final int kind;

    public SwitchClickListener(SwitchCompat switchView, int kind) {
        this.switchView = switchView;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 1 checks the switch and any other kind unchecks it. CompoundButton fires its
        // checked-change listener only when the state really changes, so a repeat click does
        // nothing more.
        switchView.setChecked(kind == 1);
    }
}
