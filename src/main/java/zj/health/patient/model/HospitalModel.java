/*
 * Hospital model class; it has no fields yet.
 */
package zj.health.patient.model;

public class HospitalModel {
}
