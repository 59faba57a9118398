package app.edit.listeners

import app.color.dialog.ColorListener

/**
 * Takes the colour picked in the text colour dialog to the menu's current text sticker.
 */
class ColorSelectionHandler(val textStickerMenu: TextStickerMenu) : ColorListener
