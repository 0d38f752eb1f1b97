/*
 * Declares itself a SatisfactionCallbacks implementation while adding no members of its own.
 */
package unnamed;

public class ReportModel implements SatisfactionCallbacks {
}
