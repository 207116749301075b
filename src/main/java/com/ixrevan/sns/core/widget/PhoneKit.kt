package com.ixrevan.sns.core.widget

import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import java.util.Locale
import com.ixrevan.sns.core.widget.applicantData.pickerFragmentManager
import com.ixrevan.sns.core.widget.autocompletePhone.ValidationListener
import com.ixrevan.sns.internal.features.presentation.country.CountryItem
import com.ixrevan.sns.internal.features.presentation.country.picker.CountryPickerDialog
import com.ixrevan.sns.internal.features.presentation.country.picker.SingleSelectionListener

/**
 * Phone entry on an SNSFlaggedInputLayout: keeps the chosen country (shown as the field's mark; a
 * click on the mark opens the country picker; codes are ISO alpha-3 or alpha-2), takes a number typed with a leading "+" as
 * belonging to the country whose calling code it starts with, and checks the number with the
 * platform's phone number rules. Every edit is reported to the [listener] with the number in
 * international form.
 */
class PhoneKit internal constructor(
    private val layout: SNSFlaggedInputLayout,
    private val countries: Map<String, String>,
    defaultCode: String?,
    private val listener: ValidationListener?,
) {
    /** A country's calling code as a pattern: the "+code" prefix, then one '#' per digit the rest of an international number may have. */
    class Mask(val pattern: String)

    var country: CountryItem? = null
        private set

    val mask: Mask?
        get() = country?.let { callingCode(it.code) }?.let { Mask("+$it " + "#".repeat(15 - it.length)) }

    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable) {
            detectCountry(s.toString())
            validate()
        }
    }

    init {
        select(defaultCode?.takeIf { it in countries } ?: countries.keys.firstOrNull())
        layout.editText?.addTextChangedListener(watcher)
        layout.onCountryClick = ::chooseCountry
    }

    /** True when the typed number is a valid number of the chosen country. */
    fun isValid(): Boolean = e164() != null

    internal fun detach() {
        layout.editText?.removeTextChangedListener(watcher)
        layout.onCountryClick = null
    }

    private fun select(code: String?) {
        country = code?.let { CountryItem(it, countries[it].orEmpty()) }
        layout.countryCode = code
    }

    private fun digits() = layout.editText?.text?.toString().orEmpty().filter { it.isDigit() }

    private fun e164(): String? {
        val code = country?.code ?: return null
        val text = layout.editText?.text?.toString().orEmpty()
        if (text.isBlank()) return null
        return PhoneNumberUtils.formatNumberToE164(text, iso2(code))
    }

    private fun detectCountry(text: String) {
        if (!text.trim().startsWith("+")) return
        val digits = digits()
        countries.keys
            .filter { code -> callingCode(code)?.let { digits.startsWith(it) } == true }
            .maxByOrNull { callingCode(it)!!.length }
            ?.takeIf { it != country?.code }
            ?.let(::select)
    }

    private fun validate() {
        val number = e164() ?: country?.code?.let(::callingCode)?.let { code ->
            val digits = digits()
            "+" + if (layout.editText?.text?.trim()?.startsWith("+") == true) digits else code + digits
        } ?: digits()
        listener?.onValidate(isValid(), digits().isEmpty(), number)
    }

    /** Opens the country picker over the field's countries, the chosen one selected; its pick becomes the field's country. */
    private fun chooseCountry() {
        val dialog = CountryPickerDialog()
        dialog.countries = countries.map { (code, name) -> CountryItem(code, name) }
        dialog.selected = setOfNotNull(country)
        dialog.singleListener = object : SingleSelectionListener {
            override fun onItemSelected(item: CountryItem) {
                select(item.code)
                validate()
            }

            override fun onDismiss() = Unit
        }
        dialog.show(layout.pickerFragmentManager(), "CountryPickerDialog")
    }

    internal companion object {
        /** ITU calling codes by ISO country, as "code:country country ..." groups. */
        private val CALLING_CODES = """
            1:US CA AG AI AS BB BM BS DM DO GD GU JM KN KY LC MP MS PR SX TC TT VC VG VI
            7:RU KZ 20:EG 27:ZA 30:GR 31:NL 32:BE 33:FR 34:ES 36:HU 39:IT VA 40:RO 41:CH 43:AT 44:GB GG IM JE
            45:DK 46:SE 47:NO SJ 48:PL 49:DE 51:PE 52:MX 53:CU 54:AR 55:BR 56:CL 57:CO 58:VE 60:MY
            61:AU CC CX 62:ID 63:PH 64:NZ 65:SG 66:TH 81:JP 82:KR 84:VN 86:CN 90:TR 91:IN 92:PK 93:AF
            94:LK 95:MM 98:IR 211:SS 212:MA EH 213:DZ 216:TN 218:LY 220:GM 221:SN 222:MR 223:ML 224:GN
            225:CI 226:BF 227:NE 228:TG 229:BJ 230:MU 231:LR 232:SL 233:GH 234:NG 235:TD 236:CF 237:CM
            238:CV 239:ST 240:GQ 241:GA 242:CG 243:CD 244:AO 245:GW 246:IO 248:SC 249:SD 250:RW 251:ET
            252:SO 253:DJ 254:KE 255:TZ 256:UG 257:BI 258:MZ 260:ZM 261:MG 262:RE YT 263:ZW 264:NA
            265:MW 266:LS 267:BW 268:SZ 269:KM 290:SH 291:ER 297:AW 298:FO 299:GL 350:GI 351:PT
            352:LU 353:IE 354:IS 355:AL 356:MT 357:CY 358:FI AX 359:BG 370:LT 371:LV 372:EE 373:MD
            374:AM 375:BY 376:AD 377:MC 378:SM 380:UA 381:RS 382:ME 383:XK 385:HR 386:SI 387:BA
            389:MK 420:CZ 421:SK 423:LI 500:FK 501:BZ 502:GT 503:SV 504:HN 505:NI 506:CR 507:PA
            508:PM 509:HT 590:GP BL MF 591:BO 592:GY 593:EC 594:GF 595:PY 596:MQ 597:SR 598:UY
            599:CW BQ 670:TL 672:NF 673:BN 674:NR 675:PG 676:TO 677:SB 678:VU 679:FJ 680:PW 681:WF
            682:CK 683:NU 685:WS 686:KI 687:NC 688:TV 689:PF 690:TK 691:FM 692:MH 850:KP 852:HK
            853:MO 855:KH 856:LA 880:BD 886:TW 960:MV 961:LB 962:JO 963:SY 964:IQ 965:KW 966:SA
            967:YE 968:OM 970:PS 971:AE 972:IL 973:BH 974:QA 975:BT 976:MN 977:NP 992:TJ 993:TM
            994:AZ 995:GE 996:KG 998:UZ
        """.trimIndent()

        private val byCountry: Map<String, String> by lazy {
            val map = HashMap<String, String>()
            var code = ""
            CALLING_CODES.split(Regex("\\s+")).forEach { token ->
                val country = if (':' in token) token.substringAfter(':').also { code = token.substringBefore(':') } else token
                map[country] = code
            }
            map
        }

        /** Country codes come as ISO alpha-3 ("DEU") or alpha-2 ("DE"). */
        private val alpha2ByAlpha3: Map<String, String> by lazy {
            Locale.getISOCountries().associateBy { Locale("", it).isO3Country }
        }

        fun iso2(country: String): String = country.uppercase().let { if (it.length == 3) alpha2ByAlpha3[it] ?: it else it }

        fun callingCode(country: String): String? = byCountry[iso2(country)]
    }
}
