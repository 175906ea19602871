/*
 * Printer state query; PrinterServiceProxy implements it over a binder.
 */
package printer

interface PrinterService {
    fun printerState(): Int
}
