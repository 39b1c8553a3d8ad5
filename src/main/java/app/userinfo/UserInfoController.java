/*
 * Drives the user-information screen. When a view attaches, it loads the stored user and the
 * session's emergency number into editable fields, updates those fields from screen actions, then
 * validates and saves them. Saving runs two independent paths. The emergency number is written to
 * the session profile through its own subscription. Name, email, phone and avatar are compared
 * with the original user and then submitted, sent through a code confirmation by the inner
 * NumberLookup, or left alone. Editing one contact away from its original value disables the other
 * contact field in the view.
 */
package app.userinfo;

import analytics.Analytics;
import analytics.ContactKind;
import analytics.ErrorEvent;
import app.processor.ActionConsumer;
import app.processor.ProcessorLease;
import app.base.ActivityContract.EditMode;
import presentation.Actor;
import presentation.ChildManager;
import app.codec.ImageCodec;
import codec.RegionMapper;
import domain.ContactType;
import domain.ErrorInfo;
import domain.PendingRequest;
import domain.ProfileRequest;
import domain.User;
import domain.UserUpdate;
import error.ErrorCode;
import event.UserInfoAction;
import failure.Verification;
import app.image.ImageUtils;
import app.image.ImageReference;
import app.image.ProfileImage;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableRefCount;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.plugins.RxJavaPlugins;
import java.io.IOException;
import java.util.Objects;
import mapping.ResultMapper;
import model.ScreenModel;
import permission.ImagePicker;
import phone.ParsedPhone;
import phone.PhoneNumber;
import phone.PhoneService;
import app.handlers.CompletionHandlers;
import app.screen.ScreenAction;
import app.screen.ScreenArgs;
import app.screen.ScreenController;
import app.screen.ScreenState;
import support.ChildHolder;
import support.ContactValue;
import support.LookupBase;
import app.util.Strings;
import verification.VerificationLoader;
import view.ViewAction;

/**
 * getState() returns the actor, whose session data and profile calls the save and lookup paths
 * use.
 */
public class UserInfoController<TActor extends Actor, TChildManager extends ChildManager> extends BasePresenter<TActor, TChildManager, ScreenModel> {
    public final PhoneService phoneNumberFactory = services.phoneService();
    public final UserInfoController<TActor, TChildManager>.NumberLookup numberLookup;
    public final boolean backEnabled;
    public final boolean logoutEnabled;
    public final boolean emailVisible;
    public final boolean forceUpdate;
    public final boolean confirmAccountChange;
    public final EditMode forwardDirection;
    public final EditMode backDirection;
    /**
     * Each flag is cleared when the other contact is edited away from its original value;
     * restoreToggles sends both to the view again.
     */
    public boolean emailEnabled = true;
    public boolean phoneEnabled = true;
    /**
     * The contact a confirmation code is requested for. Its value is compared with the original
     * user's value of the same type to decide whether confirmation is needed. It starts with no
     * value and no type, or with the original phone when a user is given.
     */
    public ContactValue selectedContact = new ContactValue(null, null);
    /**
     * Receives the results of the code search started by NumberLookup.search.
     */
    public final Consumer<UserUpdate> resultHandler = new ControllerConsumer(this, 1);
    /**
     * pendingUser and pendingRequest hold the edited user while a confirmation code is
     * outstanding, so that saveChanges can submit them.
     */
    public User pendingUser;
    public PendingRequest pendingRequest;
    public ChildHolder<TActor, TChildManager> childHolder;

    /**
     * Maps an ErrorInfo by its ordinal. Ordinal 0 runs saveChanges and yields TRUE. Ordinals 1 to
     * 18 report the failure through onVerificationFailed and then fall through to FALSE. Any other
     * ordinal yields FALSE without reporting.
     */
    public static Boolean handleAction(UserInfoController controller, ErrorInfo errorInfo) {
        Boolean result;
        switch (errorInfo.ordinal()) {
            case 0:
                controller.saveChanges();
                result = Boolean.TRUE;
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                controller.onVerificationFailed(errorInfo);
            default:
                result = Boolean.FALSE;
                break;
        }
        return result;
    }

    public static void showVerificationError(UserInfoController controller, Verification.Failure failure) {
        // A NETWORK failure shows error code 12; every other failure, null included, shows 11.
        controller.dispatch(new ViewAction(ViewAction.Type.SHOW_VERIFICATION_ERROR, new ErrorCode(failure == Verification.Failure.NETWORK ? 12 : 11)));
    }

    /**
     * True when the session had no profile at construction. It is passed to each analytics event
     * built here and does not follow later session changes.
     */
    public final boolean isRegistration;
    public final VerificationLoader<TActor, TChildManager> verificationLoader;
    public PhoneNumber phoneCode;
    public PhoneNumber emergencyPhoneCode;
    public String nationalNumber;
    public String email;
    public String userName;
    public String emergencyNationalNumber;
    public ImageReference avatar;
    /**
     * Set by the save action. It is true when the edited name or avatar differs from the original
     * user, when there is no original user or original phone, or when a pending request exists.
     */
    public boolean accountChanged;
    /**
     * saveSubscription keeps emergency-number saves from overlapping, and searchSubscription does
     * the same for code searches.
     */
    public Disposable saveSubscription;
    public final User originalUser;
    public Disposable searchSubscription;
    /**
     * Set only when the call permission is actually requested and never reset here, so the request
     * is made at most once per controller.
     */
    public boolean callPermissionRequested;

    /**
     * Releases the previous image before replacing it. A null image clears the avatar without an
     * analytics event. The view is refreshed in both cases.
     */
    @Override
    public void setProfileImage(ProfileImage image) {
        if (this.avatar != null) {
            this.avatar.release();
        }
        if (image != null) {
            Analytics.track(Analytics.buildEvent("Reg_", "PersInfo_PhotoUpload", this.isRegistration));
        }
        this.avatar = image;
        showUserInfo();
    }

    /**
     * Only the flags, directions and original user are stored here; the editable fields are filled
     * by attachView.
     */
    public UserInfoController(ProcessorLease<TActor, TChildManager> processorLease, User user, boolean showConfirmationDlg, boolean enableForceUpdateCheck, boolean enableLogout, boolean enableBack, boolean emailVisible, EditMode forwardDirection, EditMode backDirection) {
        super(processorLease);
        this.logoutEnabled = enableLogout;
        this.backEnabled = enableBack;
        this.emailVisible = emailVisible;
        this.confirmAccountChange = showConfirmationDlg;
        this.forceUpdate = enableForceUpdateCheck;
        this.originalUser = user;
        this.forwardDirection = forwardDirection;
        this.backDirection = backDirection;
        this.verificationLoader = new VerificationLoader<>(this.services, processorLease, services.navigator);
        // With a user, the original phone is the initial selected contact, so an unedited form
        // needs no confirmation unless forceUpdate is set.
        if (user != null) {
            this.selectedContact = new ContactValue(user.phone, ContactType.PHONE);
        }
        this.isRegistration = !getState().getSession().hasProfile;
        this.numberLookup = new NumberLookup(null);
        this.lifecycle.addListener(this.numberLookup);
    }

    /**
     * A configured direction replaces the normal activation. Deactivating with backDirection set,
     * or activating with forwardDirection set, stores that mode and calls complete() instead of
     * super.setActive. The child holder's visibility follows the flag in every case.
     */
    @Override
    public void setActive(boolean isActive) {
        this.active = isActive;
        if (this.childHolder != null) {
            this.childHolder.visible = isActive;
        }
        if (!isActive) {
            EditMode editMode = this.backDirection;
            if (editMode != null) {
                this.mode = editMode;
                complete();
                return;
            }
            super.setActive(false);
            return;
        }
        EditMode editMode2 = this.forwardDirection;
        if (editMode2 != null) {
            this.mode = editMode2;
            complete();
        } else {
            super.setActive(true);
        }
    }

    @Override
    public void onVerificationFailed(ErrorInfo error) {
        Analytics.trackError(Analytics.buildEvent("Reg_", "PersInfo_VerificationFail", this.isRegistration), new ErrorEvent(error));
        // The error is sent to the view together with the type of the selected contact.
        dispatch(new ViewAction(ViewAction.Type.SHOW_UPDATE_ACCOUNT_ERROR, new ViewAction.ContactError(error, this.selectedContact.type)));
    }

    public final String getSelectedValue() {
        if (ContactType.PHONE == this.selectedContact.type) {
            if (this.originalUser == null) {
                return null;
            }
            return this.originalUser.phone;
        }
        if (ContactType.EMAIL != this.selectedContact.type || this.originalUser == null) {
            return null;
        }
        return this.originalUser.email;
    }

    /**
     * All three checks run before returning, so every failing field gets its error at once rather
     * than only the first.
     */
    public boolean validateInput() {
        boolean valid = true;
        if (Strings.trimToNull(this.userName) == null) {
            Analytics.track(Analytics.buildEvent("Reg_", "PersInfo_EmptyName", this.isRegistration));
            dispatch(new ViewAction(ViewAction.Type.SHOW_USER_NAME_ERROR));
            valid = false;
        }
        boolean invalidPhone = this.phoneNumberFactory.parse(this.phoneCode, this.nationalNumber) == null;
        if (invalidPhone) {
            dispatch(new ViewAction(ViewAction.Type.SHOW_USER_PHONE_ERROR));
            valid = false;
        }
        // An empty email is accepted when there is no original email. An existing email cannot be
        // cleared, though: a null input with a non-null original email fails.
        boolean invalidEmail = this.email == null && this.originalUser != null && this.originalUser.email != null;
        if (!invalidEmail) {
            return valid;
        }
        dispatch(new ViewAction(ViewAction.Type.SHOW_USER_EMAIL_ERROR));
        return false;
    }

    /**
     * Used by handleAction for ordinal 0. When accountChanged is set, it expects pendingUser to
     * have been filled by the confirmation branch of the save action. Without a change, it only
     * activates the screen.
     */
    public final void saveChanges() {
        if (this.accountChanged) {
            submitChanges(this.pendingRequest, this.pendingUser.name, this.pendingUser.avatar, null);
        } else {
            setActive(true);
        }
    }

    /**
     * Pushes every editable field to the view. It is used after attaching and after each avatar
     * change.
     */
    public void showUserInfo() {
        dispatch(new ViewAction(ViewAction.Type.SHOW_USER_INFO, new ViewAction.UserPayload(this.userName, this.email, this.avatar)));
        dispatch(new ViewAction(ViewAction.Type.SET_NATIONAL_NUMBER, this.nationalNumber));
        dispatch(new ViewAction(ViewAction.Type.SET_EMERGENCY_NATIONAL_NUMBER, this.emergencyNationalNumber));
        dispatch(new ViewAction(ViewAction.Type.SET_PHONE_CODE, this.phoneCode));
        dispatch(new ViewAction(ViewAction.Type.SET_EMERGENCY_PHONE_CODE, this.emergencyPhoneCode));
    }

    /**
     * Dispatches on the ordinal of the action type. Only ordinals 0 and 1 leave the switch with an
     * action for the final dispatch; every other handled case returns on its own. Unhandled
     * ordinals, such as 12, are ignored.
     */
    @Override
    public void onScreenAction(ScreenAction event) {
        ScreenAction screenAction = (UserInfoAction) event;
        ViewAction action;
        switch (((UserInfoAction.Type) screenAction.type).ordinal()) {
            case 0:
                // Back takes priority over logout; with neither enabled, the action does nothing.
                if (this.backEnabled) {
                    goBack();
                    return;
                }
                if (this.logoutEnabled) {
                    trackAction(true, "logoutClicked");
                    action = new ViewAction(ViewAction.Type.CONFIRM_LOGOUT);
                    break;
                }
                return;
            case 1:
                trackAction(true, "logoutClicked");
                action = new ViewAction(ViewAction.Type.CONFIRM_LOGOUT);
                break;
            case 2:
                this.mode = EditMode.LEFT_TO_RIGHT;
                close();
                return;
            case 3:
                // Save runs in two parts and in order: first the emergency number save, then the
                // account data save. An unparseable emergency number shows its error and stops
                // both parts.
                if (isViewAttached()) {
                    // The emergency number is validated and stored separately from the account data.
                    boolean noEmergencyNumber = Strings.isEmpty(this.emergencyNationalNumber);
                    ParsedPhone emergencyPhone = null;
                    if (!noEmergencyNumber) {
                        emergencyPhone = this.phoneNumberFactory.parse(this.emergencyPhoneCode, this.emergencyNationalNumber);
                        if (emergencyPhone == null) {
                            dispatch(new ViewAction(ViewAction.Type.SHOW_EMERGENCY_PHONE_ERROR));
                            return;
                        }
                    }
                    // Empty input sends null, which clears the stored emergency number when the
                    // session still has one.
                    String emergencyNumber = emergencyPhone != null ? emergencyPhone.getFullNumber() : null;
                    // Skipped while an earlier save is still running, or when the number equals
                    // the session's current one, so an unchanged number sends no request.
                    if ((this.saveSubscription == null || this.saveSubscription.isDisposed())
                            && !Strings.equal(emergencyNumber, getState().getSession().emergencyInternationalNumber)) {
                        this.busy = true;
                        showProgress();
                        TActor actor = getState();
                        // The request is built from the session's current data, so only the
                        // emergency number differs from what is stored.
                        ProfileRequest request = actor.getSession().toRequest();
                        request.emergencyNumber = emergencyNumber;
                        // doFinally runs ControllerAction kind 0 whether the save completes, fails
                        // or is disposed.
                        this.saveSubscription = actor.updateProfile(request).ignoreElement().doFinally(new ControllerAction(this, 0)).onErrorComplete(CompletionHandlers.REPORT).subscribe();
                    }
                }
                if (isViewAttached()) {
                    Disposable request = this.requestSubscription;
                    // Skipped while a previous request is still running or when validation fails;
                    // validateInput has already shown the errors.
                    if (!(request != null && !request.isDisposed()) && validateInput()) {
                        // The edited user starts as a copy of the original, so the fields this
                        // screen does not edit, such as properties and metadata, are kept.
                        User original = this.originalUser;
                        User user;
                        if (original != null) {
                            user = new User();
                            user.name = original.name;
                            user.avatar = original.avatar;
                            user.phone = original.phone;
                            user.email = original.email;
                            user.properties = original.properties;
                            user.metadata = original.metadata;
                        } else {
                            user = new User();
                        }
                        user.name = this.userName;
                        user.email = this.email;
                        ParsedPhone phone = this.phoneNumberFactory.parse(this.phoneCode, this.nationalNumber);
                        user.phone = phone != null ? phone.getFullNumber() : null;
                        // If encoding fails, user.avatar has not been reassigned yet, so the
                        // avatar is restored from the original encoded data. The view is then
                        // refreshed and the save is abandoned.
                        try {
                            user.avatar = ImageCodec.encode(this.avatar);
                        } catch (IOException e) {
                            logger.error(e, "Error on load data from avatar imageData.");
                            this.avatar = ImageUtils.decode(user.avatar);
                            showUserInfo();
                            dispatch(new ViewAction(ViewAction.Type.SHOW_IMAGE_LOAD_ERROR));
                            return;
                        }
                        PendingRequest pending = getPendingRequest();
                        User current = this.originalUser;
                        // Unchanged means an original user with a phone, the same name and the
                        // same encoded avatar; email and phone edits are not compared here.
                        // Example: if only the email changed, dataUnchanged stays true, and with
                        // no pending request accountChanged is false.
                        boolean dataUnchanged = current != null && current.phone != null
                                && Strings.equal(current.name, user.name)
                                && Strings.equal(this.originalUser.avatar, user.avatar);
                        this.accountChanged = !dataUnchanged || pending != null;
                        // A changed contact (or a forced update) has to be confirmed with a code first.
                        if (this.confirmAccountChange && (!Strings.equal(this.selectedContact.value, getSelectedValue()) || this.forceUpdate)) {
                            // The edited user and request wait here for saveChanges while the
                            // lookup has a code sent to the selected contact.
                            this.pendingUser = user;
                            this.pendingRequest = pending;
                            this.numberLookup.start();
                            return;
                        }
                        // Without a confirmation, changes are submitted straight away.
                        if (this.accountChanged) {
                            submitChanges(pending, user.name, user.avatar, null);
                            return;
                        }
                        // Nothing changed. The screen moves on only if the original user has a
                        // name and a value for the selected contact type; otherwise it stays.
                        User existing = this.originalUser;
                        if (existing != null && existing.name != null && getSelectedValue() != null) {
                            setActive(true);
                        }
                        return;
                    }
                }
                return;
            case 4:
                // Blank names are stored as null, which validateInput then rejects.
                this.userName = Strings.trimToNull((String) screenAction.payload);
                return;
            case 5:
                {
                    this.email = Strings.trimToNull((String) screenAction.payload);
                    boolean phoneEnabled = this.phoneEnabled = Strings.equal(this.email, this.originalUser != null ? Strings.trimToNull(this.originalUser.email) : null);
                    this.selectedContact = new ContactValue(this.email, ContactType.EMAIL);
                    dispatch(new ViewAction(ViewAction.Type.SET_PHONE_ENABLED, Boolean.valueOf(phoneEnabled)));
                    return;
                }
            case 6:
                {
                    this.nationalNumber = Strings.trimToNull((String) screenAction.payload);
                    String value = null;
                    ParsedPhone phone = this.phoneNumberFactory.parse(this.phoneCode, this.nationalNumber);
                    if (phone != null) {
                        value = phone.getFullNumber();
                    }
                    // This mirrors the email case: the email field stays enabled only while the
                    // parsed full number equals the trimmed original phone. An unparseable number
                    // leaves a selected contact with a null value and a null type, and
                    // NumberLookup.search then returns an empty stream.
                    this.emailEnabled = Strings.equal(this.originalUser != null ? Strings.trimToNull(this.originalUser.phone) : null, Strings.trimToNull(value));
                    this.selectedContact = new ContactValue(value, value != null ? ContactType.PHONE : null);
                    dispatch(new ViewAction(ViewAction.Type.SET_EMAIL_ENABLED, Boolean.valueOf(this.emailEnabled)));
                    return;
                }
            case 7:
                {
                    // The subscription is collected in the shared disposables. Results go to
                    // ControllerConsumer kind 2; the emergency variant below uses kind 0.
                    Disposable[] disposables = {this.verificationLoader.load(this, this.phoneCode, ContactKind.USER).subscribe(new ControllerConsumer(this, 2))};
                    this.disposables.addAll(disposables);
                    return;
                }
            case 8:
                {
                    // Unlike the other text fields, the emergency number is stored untrimmed.
                    this.emergencyNationalNumber = (String) screenAction.payload;
                    ParsedPhone parsedPhone = this.phoneNumberFactory.parse(this.emergencyPhoneCode, this.emergencyNationalNumber);
                    // Once a valid emergency number is entered, the call permission is checked. It
                    // is requested only when checkPermission returns anything other than 1, and
                    // its result is ignored.
                    if (parsedPhone != null && Strings.isValidPhone(parsedPhone.getFullNumber()) && !this.callPermissionRequested) {
                        ImagePicker imagePicker = services.imagePicker();
                        ImagePicker.PickerSource callSource = ImagePicker.PickerSource.CALL_PHONE;
                        if (imagePicker.checkPermission(callSource) != 1) {
                            this.callPermissionRequested = true;
                            imagePicker.requestPermission(callSource, ActionConsumer.ignoreBooleanConsumer);
                        }
                        return;
                    }
                    return;
                }
            case 9:
                {
                    Disposable[] disposables = {this.verificationLoader.load(this, this.emergencyPhoneCode, ContactKind.EMERGENCY).subscribe(new ControllerConsumer(this, 0))};
                    this.disposables.addAll(disposables);
                    return;
                }
            case 10:
                // The flag tells the view whether there is an avatar to edit or remove.
                if (this.avatar != null) {
                    action = new ViewAction(ViewAction.Type.SHOW_EDIT_AVATAR_OPTIONS, Boolean.TRUE);
                } else {
                    action = new ViewAction(ViewAction.Type.SHOW_EDIT_AVATAR_OPTIONS, Boolean.FALSE);
                }
                dispatch(action);
                return;
            case 11:
                setProfileImage((ProfileImage) screenAction.payload);
                return;
            case 13:
                {
                    AvatarOptions.ImageSource imageSource = (AvatarOptions.ImageSource) screenAction.payload;
                    // Image source ordinal 0 picks the camera, and any other ordinal picks the
                    // gallery. PickerCallback kinds 0 and 1 both receive the chosen source.
                    ImagePicker.PickerSource pickerSource = imageSource.ordinal() != 0 ? ImagePicker.PickerSource.GALLERY : ImagePicker.PickerSource.CAMERA;
                    services.imagePicker().pick(pickerSource, new PickerCallback(this, imageSource, 0), null, new PickerCallback(this, imageSource, 1));
                    return;
                }
            case 14:
                // The avatar is released before the field is cleared; the view is refreshed either
                // way.
                if (this.avatar != null) {
                    this.avatar.release();
                    this.avatar = null;
                }
                showUserInfo();
                return;
            case 15:
                services.navigator.refresh();
                return;
            default:
                return;
        }
        // Reached only from ordinals 0 and 1, always with a logout confirmation.
        dispatch(action);
    }

    @Override
    public void detachView() {
        // Ends any running search and save, stops the lookup and releases the avatar. attachView
        // reloads every field from originalUser and the session, so unsaved edits do not survive a
        // detach.
        super.detachView();
        Disposable[] disposableArr = new Disposable[2];
        disposableArr[0] = this.searchSubscription;
        disposableArr[1] = this.saveSubscription;
        for (Disposable disposable : disposableArr) {
            if (disposable != null) {
                disposable.dispose();
            }
        }
        this.numberLookup.stop();
        if (this.avatar != null) {
            this.avatar.release();
            this.avatar = null;
        }
    }

    @Override
    public void attachView(ScreenModel view) {
        // Sends the fixed view setup first. It then reloads the emergency fields from the session
        // and the others from originalUser, and finally shows them all. An emergency number that
        // cannot be parsed is logged and replaced by an empty code and a null number.
        super.attachView(view);
        ViewAction.ButtonState buttonState = new ViewAction.ButtonState(this.backEnabled, this.logoutEnabled);
        dispatch(new ViewAction(ViewAction.Type.SET_PHONE_SERVICE, this.phoneNumberFactory));
        dispatch(new ViewAction(ViewAction.Type.SET_BUTTONS, buttonState));
        dispatch(new ViewAction(ViewAction.Type.SET_EMAIL_VISIBLE, Boolean.valueOf(this.emailVisible)));
        String emergencyNumber = getState().getSession().emergencyInternationalNumber;
        if (emergencyNumber != null) {
            ParsedPhone parsedPhone = this.phoneNumberFactory.parseInternational(emergencyNumber);
            if (parsedPhone != null) {
                this.emergencyPhoneCode = parsedPhone.getPhoneCode();
                this.emergencyNationalNumber = parsedPhone.getNationalNumber();
            } else {
                logger.warn("Can't create emergencyPhone from emergencyInternationalNumber (" + emergencyNumber + ")");
                this.emergencyPhoneCode = this.phoneNumberFactory.empty();
                this.emergencyNationalNumber = null;
            }
        } else {
            this.emergencyPhoneCode = this.phoneNumberFactory.empty();
            this.emergencyNationalNumber = null;
        }
        User user = this.originalUser;
        // The previous avatar is released before it is replaced by the decoded original, or by
        // null when there is no user.
        if (this.avatar != null) {
            this.avatar.release();
        }
        if (user != null) {
            this.userName = user.name;
            this.email = user.email;
            // If the stored phone cannot be parsed, phoneCode and nationalNumber keep whatever
            // values they held before.
            ParsedPhone parsedPhone2 = this.phoneNumberFactory.parseInternational(user.phone);
            if (parsedPhone2 != null) {
                this.phoneCode = parsedPhone2.getPhoneCode();
                this.nationalNumber = parsedPhone2.getNationalNumber();
            }
            this.avatar = ImageUtils.decode(user.avatar);
        } else {
            this.userName = null;
            this.email = null;
            this.phoneCode = this.phoneNumberFactory.empty();
            this.nationalNumber = null;
            this.avatar = null;
        }
        showUserInfo();
    }

    /**
     * Returns null in this class, so with this implementation the save action never sees a pending
     * request and accountChanged rests on the data comparison alone.
     */
    public PendingRequest getPendingRequest() {
        return null;
    }

    @Override
    public ScreenController<ScreenModel, ? extends ScreenState, ? extends ScreenAction> createController(ScreenArgs screenArgs) {
        return buildScreen(new ScreenFactory(this, screenArgs));
    }

    /**
     * Runs the confirmation-code exchange for the selected contact. start() asks for a code to be
     * sent, search(code) submits a code, and failures become verification error messages in the
     * view.
     */
    public class NumberLookup extends LookupBase {
        /**
         * The marker argument is not used.
         */
        public NumberLookup(LookupMarker lookupMarker) {
        }

        @Override
        public Observable<UserUpdate> search(String code) {
            // Returns an empty stream while a search is still running or when no contact value is
            // selected.
            if ((UserInfoController.this.searchSubscription != null && !UserInfoController.this.searchSubscription.isDisposed()) || UserInfoController.this.selectedContact.value == null) {
                return Observable.empty();
            }
            ContactValue contact = UserInfoController.this.selectedContact;
            ConnectableObservable source = UserInfoController.this.getState().search(contact.value, RegionMapper.map(contact.type), code)
                    .map(new ResultMapper(this)).doOnError(new LookupCallback(this, 0))
                    .toObservable().publish();
            Objects.requireNonNull(source);
            // publish together with ObservableRefCount shares one upstream search. The internal
            // subscribe below connects it at once, so subscribers to the returned stream join the
            // running search instead of starting another.
            Observable upd = RxJavaPlugins.onAssembly(new ObservableRefCount<>(source));
            // The stored subscription sends results to resultHandler and lets LookupCallback kind
            // 1 supply a fallback stream on error. It blocks new searches until it terminates or
            // is disposed.
            UserInfoController.this.searchSubscription = upd
                    .onErrorResumeNext(new LookupCallback(this, 1))
                    .subscribe(UserInfoController.this.resultHandler);
            return upd;
        }

        /** The server sends a code to the selected contact, and the view asks the driver for it. */
        @Override
        public void start() {
            super.start();
            ContactValue contact = UserInfoController.this.selectedContact;
            // The request carries a null code and is collected in the shared disposables. On
            // success, REQUEST_CODE carries the contact the code was sent to.
            UserInfoController.this.disposables.add(UserInfoController.this.getState().search(contact.value, RegionMapper.map(contact.type), null)
                    .subscribe(sent -> dispatch(new ViewAction(ViewAction.Type.REQUEST_CODE, contact)), new LookupCallback(this, 0)));
        }

        @Override
        public void onFailure(Verification.Failure failure, Throwable err) {
            // A null failure is ignored; any other failure is shown through showVerificationError.
            if (failure != null) {
                UserInfoController.showVerificationError(UserInfoController.this, failure);
            }
        }

        @Override
        public void onGeneralFailure() {
            // GENERAL is shown as error code 11.
            UserInfoController.showVerificationError(UserInfoController.this, Verification.Failure.GENERAL);
        }
    }

    @Override
    public String getScreenName() {
        return "UserInfo";
    }

    /**
     * With backDirection set, the deactivation turns into a transition in that direction inside
     * setActive.
     */
    public void goBack() {
        trackAction(true, "backClicked");
        setActive(false);
    }

    @Override
    public void restoreToggles() {
        dispatch(new ViewAction(ViewAction.Type.SET_PHONE_ENABLED, Boolean.valueOf(this.phoneEnabled)));
        dispatch(new ViewAction(ViewAction.Type.SET_EMAIL_ENABLED, Boolean.valueOf(this.emailEnabled)));
    }
}
