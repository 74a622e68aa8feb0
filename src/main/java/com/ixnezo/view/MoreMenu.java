package com.ixnezo.view;

/**
 * The side "more" menu, as handed to Config.setListMoreMenu for OEM customisation.
 */
public class MoreMenu {
}
