/*
 * Supplies one of the presenter's strings on demand, chosen by kind: 0 to 3 give header, subtitle,
 * hint and action text, while 4 and 5 give the deletion error title and the active-payments
 * message.
 */
package app.booking;

import java.util.function.Supplier;

public final class ServiceSupplier
  implements Supplier {
  public final int kind;
  public final CardListPresenter owner;

  public ServiceSupplier(CardListPresenter owner, int kind) {
    this.kind = kind;

    this.owner = owner;
  }

  @Override
  public final Object get() {
    if (kind == 0)
      return owner.getStrings().headerText();
    if (kind == 1)
      return owner.getStrings().subtitleText();
    if (kind == 2)
      return owner.getStrings().hintText();
    if (kind == 3)
      return owner.getStrings().actionText();
    if (kind == 4)
      return owner.getStrings().cardDeletingErrorTitle();
    if (kind == 5)
      return owner.getStrings().cardHasActivePaymentsMessage();

    // Kind 6 and any other unmatched value fall back to the generic deletion error message.
    return owner.getStrings().cardDeletingErrorMessage();
  }
}
