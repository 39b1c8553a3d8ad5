/*
 * allowed is a boxed Boolean, so besides true and false it may be null; callers must check it
 * before unboxing.
 */
package messages;

/**
 * Whether the driver may edit the car form.
 */
public class EditPermission {
    public final Boolean allowed;

    public EditPermission(Boolean allowed) {
        this.allowed = allowed;
    }
}
