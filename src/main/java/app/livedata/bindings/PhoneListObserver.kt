/*
 * Records the program's phone in the view model's shared map on each usable activation code
 * response, then rebuilds the whole phone list from every program in that map. Hub programs each
 * get a header followed by a row. Copay programs are collected into one section that comes after
 * all hub entries. The list is sent with postValue, which LiveData allows from a background
 * thread.
 */
package app.livedata.bindings

import androidx.lifecycle.Observer
import com.lorvarex.R
import com.lorvarex.domain.Program
import com.lorvarex.networking.responses.ActivationCodeResponse
import com.lorvarex.ui.adapters.PhoneListItem
import com.lorvarex.util.StringUtil
import com.lorvarex.viewmodels.PartnerProgramViewModel

class PhoneListObserver(private val viewModel: PartnerProgramViewModel, private val program: Program) : Observer<ActivationCodeResponse?> {

    override fun onChanged(response: ActivationCodeResponse?) {
        // A response without a partner program or phone number leaves both the map and the list
        // untouched.
        if (response?.partnerProgram?.phoneNumber != null) {
            // The map is keyed by program token, so a later response for the same program replaces
            // its entry rather than adding a duplicate.
            viewModel.programPhones[program.token] = PartnerProgramViewModel.ProgramPhone(program, response.partnerProgram!!.displayName, response.partnerProgram!!.phoneNumber)

            val phoneListItemHeader = PhoneListItem.PhoneListItemType.HEADER
            val phoneListItemRow = PhoneListItem.PhoneListItemType.ROW

            val phones = mutableListOf<PhoneListItem>()
            val copayPhones = mutableListOf<PhoneListItem>()

            for (phone in viewModel.programPhones.values) {
                val activationCode = phone.program.activationCode
                if (phone.program.isCopay) {
                    copayPhones.add(
                            PhoneListItem(phone.programDisplayName, activationCode, phone.phone, phoneListItemRow)
                    )
                }
                // Hub and copay are checked separately, so a program marked as both appears in
                // both sections.
                if (phone.program.isHub) {
                    phones.add(
                            PhoneListItem(phone.programDisplayName,
                                    null,
                                    StringUtil.getString(R.string.hub_contact_message),
                                    phoneListItemHeader
                            )
                    )
                    phones.add(
                            PhoneListItem(StringUtil.getString(R.string.copay_contact_label),
                                    activationCode,
                                    phone.phone,
                                    phoneListItemRow
                            )
                    )
                }
            }

            // The copay header is added only when at least one copay phone exists; two hub
            // programs and one copay program give header, row, header, row, header, row.
            if (!copayPhones.isEmpty()) {
                phones.add(
                        PhoneListItem(StringUtil.getString(R.string.copay_contact_title),
                                null,
                                StringUtil.getString(R.string.copay_contact_message),
                                phoneListItemHeader
                        )
                )
                phones.addAll(copayPhones)
            }

            viewModel.phoneListItems.postValue(phones)
        }
    }
}
