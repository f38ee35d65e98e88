// Stand-in for XPopup 2.2.x (not served): only the members this app calls.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
