/*
 * One home-screen entry of ColorAdapter: a drawable resource id, its title and its tint colour.
 */
package app.models

class DrawerItem(val image: Int, val title: String, val color: Int)
