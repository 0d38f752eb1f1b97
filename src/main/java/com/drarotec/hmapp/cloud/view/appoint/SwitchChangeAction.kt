/*
 * Toggle callback that writes the switch value into the named detail field.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

class SwitchChangeAction(private val mViewModel: CloudAddAppointViewModel, private val mFiledName: String): (Boolean) -> Unit {
    override fun invoke(it: Boolean) {

        mViewModel.updateDetailField(mFiledName, it)
        // Only the ctf_isCT switch affects CT items: on passes false to setCtItemsHidden, showing
        // them, and off hides them.
        if(mFiledName == "ctf_isCT")
        {
            //设置 可编辑 是否显示
            mViewModel.setCtItemsHidden(!it)
        }

    }


}
