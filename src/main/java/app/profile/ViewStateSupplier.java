/*
 * Supplies texts to ProfileEditorPresenter, chosen by kind. Kinds 0 to 5 give field hints or the
 * save text from the current session. Kinds 6 to 11, and any other kind, give dialog and button
 * texts from the config.
 */
package app.profile;

import java.util.function.Supplier;

import app.session.Session;

public final class ViewStateSupplier implements Supplier {
  public final int kind;
  public final ProfileEditorPresenter presenter;

  public ViewStateSupplier(ProfileEditorPresenter presenter, int kind) {
    this.kind = kind;
    this.presenter = presenter;
  }
  
  @Override
  public final Object get() {
    // Hint kinds return this null while their invalid flag is clear.
    String text = null;
    switch (kind) {
      case 0:
        return presenter.vinInvalid ? presenter.currentSession().getVinHint() : text;
      case 1: {
        if (presenter.seatsInvalid) {
          boolean missing = presenter.seatsMissing;
          Session session = presenter.currentSession();
          if (missing) {
            text = session.getSeatsHint();
          } else {
            // A seat count that is present but invalid gets the range hint, with the bounds 1 and
            // 50 passed as text.
            text = session.getSeatsRangeHint(Short.toString((short) 1), Short.toString((short) 50));
          }
        }
        return text;
      }
      case 2:
        return presenter.currentSession().getSaveText();
      case 3:
        return presenter.makeInvalid ? presenter.currentSession().getMakeHint() : text;
      case 4:
        return presenter.modelInvalid ? presenter.currentSession().getModelHint() : text;
      case 5: {
        // Both year hints need yearInvalid; yearMissing then picks the missing text over the
        // invalid text.
        if (presenter.yearInvalid) {
          boolean missing = presenter.yearMissing;
          Session session = presenter.currentSession();
          if (missing) {
            text = session.getYearHint();
          } else {
            text = session.getYearInvalidHint();
          }
        }
        return text;
      }
      case 6:
        return presenter.getConfig().getPhotoDialogTitle();
      case 7:
        return presenter.getConfig().getTakePhotoText();
      case 8:
        return presenter.getConfig().getProfileUpdateErrorText();
      case 9:
        return presenter.getConfig().getChoosePhotoText();
      case 10:
        return presenter.getConfig().getRemovePhotoText();
      // Kinds 9 and 11 both return the choose photo text.
      case 11:
        return presenter.getConfig().getChoosePhotoText();
      default:
        return presenter.getConfig().getCancelText();
    }
  }
}
