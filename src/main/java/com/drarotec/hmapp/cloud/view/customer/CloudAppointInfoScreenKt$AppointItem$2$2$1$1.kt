package com.drarotec.hmapp.cloud.view.customer

// The drawBehind lambda of AppointItem is written inline in CloudAppointInfoScreen.kt.
