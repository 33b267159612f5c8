/*
 * One label/value row of NameAdapter and TimestampAdapter. updateValue replaces the value; the label
 * stays as constructed.
 */
package app.models

class EditableItem(val label: String, var value: String) {
    fun updateValue(newValue: String) {
        value = newValue
    }
}
