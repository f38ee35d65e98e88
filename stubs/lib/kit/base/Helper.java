// Stand-in for lib.kit.base.Helper (an unidentified helper library, not served): BaseFragmentActivity
// only declares an unused field of this type.
package lib.kit.base;

public class Helper {
}
