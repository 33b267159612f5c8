/*
 * One label/value row of NameAdapter and TimestampAdapter. setName replaces the value; the label
 * stays as constructed.
 */
package app.models

class EditableItem(val label: String, var value: String) {
    fun setName(name: String) {
        value = name
    }
}
