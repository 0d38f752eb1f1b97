/*
 * Lets an implementer expose its FunctionDelegate, of any type argument, through one getter.
 */
package unnamed;

public interface FunctionDelegateHolder {

  FunctionDelegate<?> getFunctionDelegate();
}
