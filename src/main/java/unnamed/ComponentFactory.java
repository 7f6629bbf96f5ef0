/*
 * A one-method factory that builds a CreatedObject from a CreationContext.
 */
package unnamed;

public interface ComponentFactory {
    CreatedObject create(CreationContext context);
}
