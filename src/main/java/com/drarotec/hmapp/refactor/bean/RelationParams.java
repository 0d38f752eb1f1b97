/*
 * Holds one relationship between two customers as twelve string fields: its own Id and OrganizeId,
 * the relationship text and description, and an Id, code, name and description for each of the
 * source and target sides. It is Serializable, so an instance can be written through Java
 * serialization. Only accessors are present, with no checks or derived values.
 */
package com.drarotec.hmapp.refactor.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or renaming members changes that value, and serialized forms written before the change then fail
 * to read back.
 */
public class RelationParams implements Serializable {

    /**
     * Id : fae50e9c-40da-44af-bccd-49c1261e7bd2
     * OrganizeId : fbd34b52-c4ef-496c-afd0-27b8da4d046b
     * RelationshipSimple :
     * RelationshipDescription :
     * SourceCtmId : fbc8f242-08a6-41ed-8d12-16c8dc14767a
     * SourceCtmCode : T00000255
     * SourceCtmName : 母亲
     * SourceCtmDescription :
     * TargetCtmId : f11481a2-7dd4-4b15-a4a6-bb868ee729ad
     * TargetCtmCode : T00000256
     * TargetCtmName : 儿子
     * TargetCtmDescription :
     */

    private String Id;
    private String OrganizeId;
    private String RelationshipSimple;
    private String RelationshipDescription;
    /**
     * The Source and Target groups have the same four members, so each side must be filled field
     * by field; nothing links a side's Id to its code or name.
     */
    private String SourceCtmId;
    private String SourceCtmCode;
    private String SourceCtmName;
    private String SourceCtmDescription;
    private String TargetCtmId;
    private String TargetCtmCode;
    private String TargetCtmName;
    private String TargetCtmDescription;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getOrganizeId() {
        return OrganizeId;
    }

    public void setOrganizeId(String OrganizeId) {
        this.OrganizeId = OrganizeId;
    }

    public String getRelationshipSimple() {
        return RelationshipSimple;
    }

    public void setRelationshipSimple(String RelationshipSimple) {
        this.RelationshipSimple = RelationshipSimple;
    }

    public String getRelationshipDescription() {
        return RelationshipDescription;
    }

    public void setRelationshipDescription(String RelationshipDescription) {
        this.RelationshipDescription = RelationshipDescription;
    }

    public String getSourceCtmId() {
        return SourceCtmId;
    }

    public void setSourceCtmId(String SourceCtmId) {
        this.SourceCtmId = SourceCtmId;
    }

    public String getSourceCtmCode() {
        return SourceCtmCode;
    }

    public void setSourceCtmCode(String SourceCtmCode) {
        this.SourceCtmCode = SourceCtmCode;
    }

    public String getSourceCtmName() {
        return SourceCtmName;
    }

    public void setSourceCtmName(String SourceCtmName) {
        this.SourceCtmName = SourceCtmName;
    }

    public String getSourceCtmDescription() {
        return SourceCtmDescription;
    }

    public void setSourceCtmDescription(String SourceCtmDescription) {
        this.SourceCtmDescription = SourceCtmDescription;
    }

    public String getTargetCtmId() {
        return TargetCtmId;
    }

    public void setTargetCtmId(String TargetCtmId) {
        this.TargetCtmId = TargetCtmId;
    }

    public String getTargetCtmCode() {
        return TargetCtmCode;
    }

    public void setTargetCtmCode(String TargetCtmCode) {
        this.TargetCtmCode = TargetCtmCode;
    }

    public String getTargetCtmName() {
        return TargetCtmName;
    }

    public void setTargetCtmName(String TargetCtmName) {
        this.TargetCtmName = TargetCtmName;
    }

    public String getTargetCtmDescription() {
        return TargetCtmDescription;
    }

    public void setTargetCtmDescription(String TargetCtmDescription) {
        this.TargetCtmDescription = TargetCtmDescription;
    }
}
