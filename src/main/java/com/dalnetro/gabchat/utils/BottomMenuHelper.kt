/*
 * Shows a text badge on a bottom navigation item by inflating a day or night badge layout, chosen
 * by Application.isNightMode(), and adding it as an extra child of that item's view. Removal
 * recognises a badge only by its position as the third child, so each showBadge removes first and
 * then adds.
 */
package com.dalnetro.gabchat.utils

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R

class BottomMenuHelper {

    companion object {
        /**
         * Looks up the item view by menu item id; removing first means repeated calls replace the
         * badge instead of stacking a second one.
         */
        fun showBadge(
            context: Context,
            bottomNavigationView: BottomNavigationView,
            itemId: Int,
            value: String
        ) {
            val bottomNavigationMenuDesign =
                if (Application.isNightMode()) R.layout.badge_bottom_navigation_dark else R.layout.badge_bottom_navigation

            removeBadge(bottomNavigationView, itemId)
            val itemView =
                bottomNavigationView.findViewById<BottomNavigationItemView>(itemId)
            // Inflated against the navigation view but not attached to it, because it is added to
            // the item view below.
            val badge = LayoutInflater
                .from(context)
                .inflate(bottomNavigationMenuDesign, bottomNavigationView, false)

            val text = badge.findViewById<TextView>(R.id.badge_text_view)
            text.text = value
            itemView.addView(badge)
        }
        fun showBadge(
            context: Context,
            bottomNavigationView: BottomNavigationView,
            itemView: BottomNavigationItemView,
            value: String
        ) {
            val bottomNavigationMenuDesign =
                if (Application.isNightMode()) R.layout.badge_bottom_navigation_dark else R.layout.badge_bottom_navigation

            removeBadge(itemView)
            val badge = LayoutInflater
                .from(context)
                .inflate(bottomNavigationMenuDesign, bottomNavigationView, false)

            val text = badge.findViewById<TextView>(R.id.badge_text_view)
            text.text = value
            itemView.addView(badge)
        }

        fun removeBadge(
            bottomNavigationView: BottomNavigationView,
            itemId: Int
        ) {
            val itemView =
                bottomNavigationView.findViewById<BottomNavigationItemView>(itemId)
            // Acts only when the item has exactly three children and takes index 2 as the badge:
            // an item's two own views plus a badge (3) drop back to 2, and with no badge nothing
            // is removed.
            if (itemView.childCount == 3) itemView.removeViewAt(2)
        }
        fun removeBadge(
            itemView: BottomNavigationItemView
        ) {
            // Same positional rule as the id overload, for a caller that already holds the item
            // view.
            if (itemView.childCount == 3) itemView.removeViewAt(2)
        }
    }
}
