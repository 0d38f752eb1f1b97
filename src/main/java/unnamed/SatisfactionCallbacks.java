package unnamed;

/**
 * The type of the MVP models that send the visit, report and home requests (RvInfoUploader,
 * ReportModel, ApiRequestSender...); each presenter calls its own model's methods.
 */
public interface SatisfactionCallbacks {
}
