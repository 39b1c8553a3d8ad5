/*
 * Implements several RxJava function and predicate interfaces, plus ItemBinder and TriFunction, in
 * one class, with the final kind choosing the behaviour inside whichever method the caller
 * invokes. Shared static instances cover kinds 0 to 27, and their names are only labels, so follow
 * the branches below. The three-argument apply builds an availability flag or a LaunchController,
 * one-argument apply maps values to commands, fields or Maybes, predicates test errors, flags,
 * fixes, events and order status, and two-argument apply folds location fixes into LocationStats.
 * bind and the list comparison ignore kind.
 */
package app.dispatch;

import android.content.Context;

import app.actions.PaymentCommand;
import app.actions.ProfileCommand;
import app.actions.RatingCommand;
import app.actions.RestrictionCommand;
import commands.ExitCommand;

import app.driver.DriverStatus;
import app.driver.ListEnvelope;
import model.OrderDetails;
import model.OrderStatus;

import app.errors.Errors;

import app.functions.TriFunction;

import app.items.NameItems;
import app.items.NameViews;

import app.launch.LaunchController;
import app.launch.LaunchSetup;

import app.list.ItemBinder;
import app.list.ItemClick;
import app.list.ItemView;

import app.logging.Logs;

import app.model.LocationFix;
import app.model.Notice;

import app.profile.ProfileScreen;

import common.Signal;

import app.screens.DetailsScreen;
import app.screens.ProgressScreen;

import app.stats.LocationStats;

import system.SystemEvents;

import app.timing.Timeouts;

import app.userinfo.ItemEquality;

import app.util.Lists;

import com.lanviren.core.log.Logger;

import io.reactivex.internal.operators.maybe.MaybeJust;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

/**
 * A multi-function that implements a lot of various lambdas,
 * discriminated by the kind value at runtime.
 */
public final class MultiFunction
  implements io.reactivex.functions.Function3, io.reactivex.functions.Predicate, io.reactivex.functions.Function,
    io.reactivex.functions.BiFunction, ItemBinder, io.reactivex.functions.BiPredicate, TriFunction
{
  public static final MultiFunction LAUNCH_CONTROLLER_FACTORY = new MultiFunction(13);
  public static final MultiFunction KIND_14 = new MultiFunction(14);
  public static final MultiFunction KIND_15 = new MultiFunction(15);
  public static final MultiFunction SELECT_EXTRA_AMOUNT_ACTION = new MultiFunction(16);
  public static final MultiFunction CONFIRM_CASH_PAYMENT_ACTION = new MultiFunction(17);
  public static final MultiFunction SELECT_DETAILS_ACTION = new MultiFunction(18);
  public static final MultiFunction SET_RATING_ACTION = new MultiFunction(19);
  public static final MultiFunction OPEN_DETAILS_ACTION = new MultiFunction(20);
  public static final MultiFunction ORDER_DETAILS_SOURCE = new MultiFunction(21);
  public static final MultiFunction DETAILS_OUTPUT = new MultiFunction(22);
  public static final MultiFunction PROFILE_OUTPUT = new MultiFunction(23);
  public static final MultiFunction PROGRESS_OUTPUT = new MultiFunction(24);
  public static final MultiFunction SCREEN_EXIT_ACTION = new MultiFunction(25);
  public static final MultiFunction KIND_26 = new MultiFunction(26);
  public static final MultiFunction KIND_27 = new MultiFunction(27);

  public static final MultiFunction LIST_TO_MAYBE = new MultiFunction(0);
  public static final MultiFunction THROWABLE_IS_LOCATION_ERROR = new MultiFunction(1);
  public static final MultiFunction IS_AVAILABLE_FOR_RIDE = new MultiFunction(2);
  public static final MultiFunction CHOOSE_CARD_STATE = new MultiFunction(3);
  public static final MultiFunction BOOLEAN_UNBOX = new MultiFunction(4);
  public static final MultiFunction IS_TRANSFERRING = new MultiFunction(5);
  public static final MultiFunction LOCATION_PROVIDER_CHECK = new MultiFunction(6);
  public static final MultiFunction ACTIVE_RIDE_CHECK = new MultiFunction(7);
  public static final MultiFunction LOGGED_MESSAGE = new MultiFunction(8);
  public static final MultiFunction NAME_CHANGED_ACTION = new MultiFunction(9);
  public static final MultiFunction SAVE_ACTION = new MultiFunction(10);
  public static final MultiFunction CHOOSE_RESTRICTION_ACTION = new MultiFunction(11);
  public static final MultiFunction EXIT_ACTION = new MultiFunction(12);

  /**
   * Each method checks some kinds explicitly and sends every other kind to its final branch.
   */
  public final int kind;

  public MultiFunction(int kind) {
    this.kind = kind;
  }

  @Override
  public Object apply(Object first, Object second, Object third) {
    // Kind 2: BUSY always gives false, ONLINE always gives true, and any other status takes the
    // flag from the third argument.
    if (kind == 2) {
      DriverStatus status = (DriverStatus) second;
      Boolean flag = (Boolean) third;
      TimeUnit unit = Timeouts.UNIT;

      return status != DriverStatus.BUSY && (
        status == DriverStatus.ONLINE || flag);
    } else {
      // Every kind other than 2 builds a LaunchController, so the arguments must be a Context,
      // launch options and a listener.
      Context context = (Context) first;
      LaunchSetup.Options options = (LaunchSetup.Options) second;
      LaunchSetup.Listener listener = (LaunchSetup.Listener) third;
      return new LaunchController(context, options, listener);
    }
  }

  @Override
  public Object apply(Object value) {
    // Kind 0 turns a null item list into an empty Maybe and any non-null list, even an empty one,
    // into a Maybe that emits it.
    if (kind == 0) {
      List items = ((ListEnvelope) value).items;
      return items != null ? RxJavaPlugins.onAssembly(new MaybeJust<>(items)) :
        io.reactivex.Maybe.empty();
    } else if (kind == 3) {
      TimeUnit unit = Timeouts.UNIT;

      // Kind 3 ignores the value and always returns the shared Signal instance.
      return Signal.INSTANCE;
    } else if (kind == 9) {
      Optional name =
        (Optional) value;

      // Optional.get throws NoSuchElementException when the Optional is empty, so only present
      // names can pass through here.
      return new ProfileCommand(
        ProfileCommand.CommandType
          .NAME_CHANGED, name.get());
    } else if (kind == 10) {
      return new ProfileCommand(
        ProfileCommand.CommandType.SAVE);
    } else if (kind == 11) {
      ItemClick click = (ItemClick) value;
      return new RestrictionCommand(
        RestrictionCommand.Type.CHOOSE_RESTRICTION,
          Integer.valueOf(
            click.position
          ));
    } else if (kind == 12) {
      return new RestrictionCommand(
        RestrictionCommand.Type.EXIT);
    } else if (kind == 16) {
      return new PaymentCommand(
        PaymentCommand.Type.SELECT_EXTRA_AMOUNT);
    } else if (kind == 17) {
      return new PaymentCommand(
        PaymentCommand.Type.CONFIRM_CASH_PAYMENT);
    } else if (kind == 18) {
      return new PaymentCommand(
        PaymentCommand.Type.SELECT_DETAILS);
    } else if (kind == 19) {
      Optional rating = (Optional) value;
      // The float rating is rounded to the nearest int, for example 3.5 becomes 4 and 2.4 becomes
      // 2, and an empty Optional throws.
      return new RatingCommand(
        RatingCommand.Type.SET_RATING, Integer.valueOf(
          Math.round(((Float) rating.get()).floatValue())
        ));
    } else if (kind == 20) {
      return new RatingCommand(
        RatingCommand.Type.OPEN_DETAILS);
    } else if (kind == 21) {
      // Kinds 21 to 24 only read a field: the order details' source, or a details, profile or
      // progress screen's output.
      return ((OrderDetails) ((Order) value).details).source;
    } else if (kind == 22) {
      return ((DetailsScreen) value).output;
    } else if (kind == 23) {
      return ((ProfileScreen) value).output;
    } else if (kind == 24) {
      return ((ProgressScreen) value).output;
    } else if (kind == 25) {
      return new ExitCommand(
        ExitCommand.Type.EXIT);
    } else {
      // Kind 8 and any kind not matched above end here, so the value must be a Notice, and its
      // payload is returned.
      Notice notice = (Notice) value;
      Logger logger = Logs.LOGGER;
      return notice.payload;
    }
  }

  @Override
  public void bind(Object item, ItemView view) {
    // Copies the entry name into the holder's name field, whatever the kind.
    NameItems.Entry entry = (NameItems.Entry) item;
    ((NameViews.Holder) view).name().setValue(entry.name);
  }

  @Override
  public boolean test(Object first, Object second) {
    // Compares two lists using ItemEquality.DEFAULT, whatever the kind.
    return Lists.equal((List) first, (List) second, ItemEquality.DEFAULT);
  }

  @Override
  public boolean test(Object value) {
    // Kind 1 compares by identity with the sentinel error, kind 4 unboxes the flag, kind 5 reads
    // whether the fix is usable, and kind 6 matches the location-providers event. Kind 7 and every
    // other kind check for TRANSFERRING status.
    OrderStatus transferring = OrderStatus.TRANSFERRING;
    if (kind == 1) return (Throwable) value == Errors.SENTINEL;
    else if (kind == 4) return (Boolean) value;
    else if (kind == 5) return ((LocationFix) value).usable;
    else if (kind == 6) return (SystemEvents.Kind) value == SystemEvents.Kind.LOCATION_PROVIDERS;
    else if (kind == 7) return ((Order) value).getStatus() == transferring;
    else return ((Order) value).getStatus() == transferring;
  }

  @Override
  public Object apply(Object accumulator, Object update) {
    // Folds fixes into one mutable LocationStats, updating and returning the same accumulator each
    // time.
    LocationStats stats = (LocationStats) accumulator;
    LocationFix fix = (LocationFix) update;
    // A lastFixTime of 0 means there is no earlier fix, so the first fix adds no gap.
    if (stats.lastFixTime != 0L) {
      // time between fixes beyond the expected second
      long gap = fix.time - stats.lastFixTime - 1000L;
      // Only gaps above ten seconds count, and then the whole gap is added. For example, last 5000
      // and next 17000 give 17000 - 5000 - 1000 = 11000, which is added, while next 15000 gives
      // 9000, which is ignored.
      if (gap > 10000L) {
        stats.summary.gapMillis += gap;
      }
    }
    // Set after the gap check so the next fix measures from this one.
    stats.lastFixTime = fix.time;
    float accuracy = fix.accuracy;
    // Bounds are exclusive: 99.9 counts as under 100, exactly 100 counts as under 500, and 1000 or
    // more counts as over 1000.
    if (accuracy < 100.0F) {
      stats.summary.accuracyUnder100++;
    } else if (accuracy < 500.0F) {
      stats.summary.accuracyUnder500++;
    } else if (accuracy < 1000.0F) {
      stats.summary.accuracyUnder1000++;
    } else {
      stats.summary.accuracyOver1000++;
    }
    return stats;
  }
}
