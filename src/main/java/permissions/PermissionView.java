/*
 * A single method that supplies the prompt text for a permission.
 */
package permissions;

/**
 * A view that explains why a permission is needed.
 */
public interface PermissionView {
    String getPermissionPrompt();
}
