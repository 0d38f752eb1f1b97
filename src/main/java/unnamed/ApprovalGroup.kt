package unnamed

/**
 * One step of an approval flow as shown in the approval timeline: status "0" started, "1" may
 * approve now, "2" waits; node names the step, user lists the people at that step.
 */
data class ApprovalGroup(
    val status: String,
    val node: String,
    val desc: String,
    val date: String,
    val user: List<String>,
)
