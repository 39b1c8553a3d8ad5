/*
 * Presenter of the get-in-touch screen. On attach it sets the close mode, shows loading and asks
 * the state for the contact info by sending an empty ContactInfo; the answer replaces info and is
 * shown. Later clicks read info: an item's index picks its entry, and the entry's kind picks the
 * view action.
 */
package contact;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.DriverPaymentState;
import app.processor.ActionConsumer;
import app.processor.ProcessorLease;
import app.userinfo.ScreenPresenter;
import events.ActivityEvent;
import profile.UserSocialLinks;

/**
 * The get-in-touch screen's component: it reads the contact information the server keeps and shows
 * it; an item writes the e-mail, dials, or opens its page or deep link, a social icon and the footer
 * open their links. Back and the toolbar's up button close the screen. The start intent may hide
 * that button (EXTRA_CLOSE_ALLOWED false) or show it as a dialog's close (EXTRA_DIALOG).
 */
public class GetInTouchPresenter extends ScreenPresenter<GetInTouchView> implements GetInTouchView.Presenter {
    public static final String EXTRA_CLOSE_ALLOWED = "closeAllowed";
    public static final String EXTRA_DIALOG = "dialog";
    public final boolean closeAllowed;
    public final boolean dialog;
    public ContactInfo info = new ContactInfo();

    public GetInTouchPresenter(ProcessorLease lease, Intent start) {
        super(lease);
        // By default the close button is allowed and shown as a plain close, unless the intent
        // says otherwise.
        closeAllowed = start.getBooleanExtra(EXTRA_CLOSE_ALLOWED, true);
        dialog = start.getBooleanExtra(EXTRA_DIALOG, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttached(GetInTouchView view) {
        view.setCloseButtonMode(closeAllowed, dialog);
        view.setLoading(true);
        disposables.add(((DriverPaymentState) getState()).<ContactInfo>request(new ContactInfo()).subscribe((answer, error) -> {
            // On an error the answer is null and the previous info stays, at first the empty one,
            // so the screen shows empty instead of failing.
            info = answer != null ? answer : info;
            runOnView(this::show);
            // Loading stops after show, whether the request answered or failed.
            runOnView(ActionConsumer.stopLoadingConsumer);
        }));
    }

    public void show(GetInTouchView view) {
        List<String> labels = new ArrayList<>();
        // Labels follow the order of items, so the index the view reports maps straight back in
        // onItemClick.
        info.items.forEach(item -> labels.add(item.label));
        view.showMessage(info.message);
        view.showItems(labels);
        view.showSocialLinks(new ArrayList<>(info.socialLinks.keySet()));
        // The footer is hidden when there is no site, so its click comes only with an address to
        // open.
        view.setPoweredByVisible(info.poweredBy != null);
    }

    @Override
    public void onActivityEvent(ActivityEvent event) {
        if (event == ActivityEvent.ON_BACK_PRESSED) {
            close();
        }
    }

    @Override
    public void onClick() {
        close();
    }

    @Override
    public void onItemClick(int index) {
        // index must be a position among the labels that show listed from info.items.
        ContactInfo.Item item = info.items.get(index);
        switch (item.kind) {
            case EMAIL:
                view.sendEmail(item.target, info.emailSubject, info.emailBody);
                return;
            case PHONE:
                view.dialPhone(item.target);
                return;
            case PAGE:
                view.openUrl(item.target);
                return;
            // DEEP_LINK, and any other kind, opens the target as a deep link.
            default:
                view.openDeepLink(item.target);
        }
    }

    @Override
    public void onSocialClick(UserSocialLinks.SocialNetwork network) {
        view.openUrl(info.socialLinks.get(network));
    }

    @Override
    public void onPoweredByClick() {
        view.openUrl(info.poweredBy);
    }
}
