/*
 * Plain mutable holder for a subscription, its request and a Completable.
 */
package app.dispatch;

import app.model.Request;

import io.reactivex.disposables.Disposable;

public class SubscriptionState {

  public Disposable subscription;

  public Request request;

  public io.reactivex.Completable completable;
}
