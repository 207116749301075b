/*
 * Exercises two list pickers in a host activity that carries the SDK theme. CountryPickerDialog is
 * tested in single choice, opened directly, and in several choice, opened from a
 * SNSApplicantDataMultipleCountrySelectionFieldView; SimplePickerDialog gets its items through
 * arguments. Each test shows a dialog, idles the main looper so transactions and layout run, then
 * reads the rows of the sns_list RecyclerView, types into the sns_search field and clicks a row.
 * Picks are captured through the dialog's listener or target, or read back from the field view.
 */
package com.ixrevan.sns.internal.features.presentation.country

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixrevan.sns.R
import com.ixrevan.sns.example.awaitUntil
import com.ixrevan.sns.core.widget.SNSTextInputLayout
import com.ixrevan.sns.internal.features.presentation.country.picker.CountryPickerDialog
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataMultipleCountrySelectionFieldView
import com.ixrevan.sns.internal.features.presentation.country.picker.SingleSelectionListener
import com.ixrevan.sns.internal.features.presentation.simplepicker.SimplePickerDialog
import com.ixrevan.sns.internal.features.presentation.simplepicker.SimplePickerItem
import com.ixrevan.sns.internal.features.presentation.simplepicker.SimplePickerMarker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PickersTest {
    /**
     * The theme is set before super.onCreate, the point at which Android expects it for views
     * inflated afterwards.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.Theme_SNSCore)
            super.onCreate(savedInstanceState)
        }
    }

    private val host = Robolectric.buildActivity(Host::class.java).setup().get()
    /**
     * The list is deliberately out of alphabetical order, so a sorted list on screen shows that
     * the picker sorted it.
     */
    private val countries = listOf(CountryItem("FRA", "France"), CountryItem("DEU", "Germany"), CountryItem("AUT", "Austria"))

    /**
     * Runs the main-looper tasks due within the next 50 ms of Robolectric's paused clock, so
     * posted fragment and list work happens.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    // rows still fading out of a filtered list have no adapter position
    private fun View.rows(): List<View> = findViewById<RecyclerView>(R.id.sns_list).let { list ->
        (0 until list.childCount).map(list::getChildAt).filter { list.getChildAdapterPosition(it) != RecyclerView.NO_POSITION }
    }

    /**
     * Sets the search text and idles. Callers still poll for the row count, because the filtered
     * list settles later.
     */
    private fun search(root: View, text: String) = root.findViewById<SNSTextInputLayout>(R.id.sns_search).editText!!.setText(text).also { idle() }

    @Test
    fun countryPickerSortsSearchesAndPicksOne() {
        var picked: CountryItem? = null
        val dialog = CountryPickerDialog().apply {
            this.countries = this@PickersTest.countries
            singleListener = object : SingleSelectionListener {
                // Only the picked item is recorded; dismissal is ignored.
                override fun onDismiss() = Unit; override fun onItemSelected(item: CountryItem) { picked = item }
            }
        }
        dialog.show(host.supportFragmentManager, "picker")
        idle()
        val root = dialog.requireView()
        // Austria, France, Germany against the input order France, Germany, Austria shows the rows
        // are sorted by name.
        assertEquals(listOf("Austria", "France", "Germany"), root.rows().map { it.findViewById<android.widget.TextView>(android.R.id.text1).text.toString() })

        search(root, "germ")
        // the list adapter works out the change off the main thread
        awaitUntil { root.rows().size == 1 }
        assertEquals(1, root.rows().size)
        root.rows().single().performClick()
        idle()
        assertEquals(CountryItem("DEU", "Germany"), picked)
        // A single pick also removes the dialog, so nothing is left under the "picker" tag.
        assertEquals(null, host.supportFragmentManager.findFragmentByTag("picker"))
    }

    @Test
    fun countryPickerConfirmsSeveralWithPreselectedFirst() {
        val row = SNSApplicantDataMultipleCountrySelectionFieldView(host).apply {
            setItems(countries)
            selectedCountries = listOf(CountryItem("FRA", "France"))
        }
        host.setContentView(row)
        // openSelector adds the picker to the activity's fragment manager under the tag
        // CountryPickerDialog, which is looked up next.
        row.openSelector()
        idle()
        val dialog = host.supportFragmentManager.findFragmentByTag("CountryPickerDialog") as CountryPickerDialog
        val root = dialog.requireView()
        // France is preselected and heads the list, ahead of Austria even though Austria would
        // sort first by name.
        assertEquals("France", root.rows().first().findViewById<android.widget.TextView>(android.R.id.text1).text.toString())
        root.rows()[1].performClick() // Austria
        idle()
        // The confirm control is taken to be the last shown toolbar child that has a click
        // listener.
        dialog.binding!!.toolbar.let { toolbar -> (0 until toolbar.childCount).map(toolbar::getChildAt).last { it.isShown && it.hasOnClickListeners() }.performClick() }
        idle()
        // Compared as a set of codes, so the order in which the field stores the picks doesn't
        // matter.
        assertEquals(setOf("FRA", "AUT"), row.selectedCountries.map { it.code }.toSet())
    }

    @Test
    fun simplePickerFiltersByLabelAndReturnsThePick() {
        var picked: SimplePickerItem? = null
        val dialog = SimplePickerDialog().apply {
            // The items go in as a Parcelable array under the extra_items key.
            arguments = Bundle().apply { putParcelableArray("extra_items", arrayOf(SimplePickerItem("1", "Passport"), SimplePickerItem("2", "ID card"))) }
            selectionTarget = object : SimplePickerMarker {
                override fun setApplicantDataSelectItem(item: SimplePickerItem) { picked = item }
            }
        }
        dialog.show(host.supportFragmentManager, "simple")
        idle()
        val root = dialog.requireView()
        assertEquals(2, root.rows().size)
        // "card" matches "ID card" but not "Passport", leaving one row.
        search(root, "card")
        awaitUntil { root.rows().size == 1 }
        root.rows().single().performClick()
        idle()
        assertEquals(SimplePickerItem("2", "ID card"), picked)
    }
}
