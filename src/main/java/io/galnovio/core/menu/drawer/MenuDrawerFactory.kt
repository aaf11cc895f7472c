/*
 * Picks the menu renderer for a MenuTypeEnum: TWO_COLS_TILES_SIDE_MENU gives the mosaic grid,
 * SHAPE_ICON_MENU gives MenuDrawerShape, and SIDE_MENU, SIDE_MENU_ICON and any other value fall
 * back to the classic list.
 */
package io.galnovio.core.menu.drawer

import com.galnovio.app.beans.NavigationItem

import io.galnovio.core.menu.IMenuGeneric
import io.galnovio.domain.enums.MenuTypeEnum

object MenuDrawerFactory {
    fun build(aConfig: MenuTypeEnum): IMenuGeneric {
        return if (aConfig === MenuTypeEnum.SIDE_MENU_ICON || aConfig === MenuTypeEnum.SIDE_MENU) {
            MenuDrawerClassique(aConfig)
        } else if (aConfig === MenuTypeEnum.TWO_COLS_TILES_SIDE_MENU) {
            MenuDrawerMosaique(aConfig)
        } else if (aConfig === MenuTypeEnum.SHAPE_ICON_MENU) {
            MenuDrawerShape(aConfig)
        } else {
            MenuDrawerClassique(aConfig)
        }
    }

    /**
     * Delegates to the renderer's own getMenuItem.
     */
    fun getMenu(menuConfig: IMenuGeneric): List<NavigationItem> {
        return menuConfig.getMenuItem()
    }
}
