/*
 * One title/subtitle row of LabelAdapter.
 */
package app.models

class LabelItem(val title: String, val subtitle: String)
