/*
 * Rebuilds one of many entity types from an Android Parcel, with the layout chosen by the integer
 * type fixed when the creator is built. createFromParcel switches on that type. Every branch calls
 * ParcelReader.beginHeader to get the end bound of the object and loops reading int headers whose
 * low 16 bits select a field. Known fields go to the matching typed ParcelReader call and other
 * ids go to skipField; endHeader then gets the same bound and the collected values go to the
 * entity's constructor. newArray uses the same type switch, so arrays match the objects produced,
 * and values 0 to 28 have their own branches while any other value reads a GameRef.
 */
package gms.games.parcel;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.internal.DowngradeableSafeParcel;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.games.GameEntity;
import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.achievement.AchievementEntity;
import com.google.android.gms.games.event.EventEntity;
import com.google.android.gms.games.internal.GamesDowngradeableSafeParcel;
import com.google.android.gms.games.internal.experience.ExperienceEventEntity;
import com.google.android.gms.games.internal.game.GameBadgeEntity;
import com.google.android.gms.games.internal.game.ScreenshotEntity;
import com.google.android.gms.games.internal.player.MostRecentGameInfoEntity;
import com.google.android.gms.games.internal.player.ProfileSettingsEntity;
import com.google.android.gms.games.internal.player.StockProfileImageEntity;
import com.google.android.gms.games.multiplayer.ParticipantEntity;
import com.google.android.gms.games.multiplayer.realtime.RoomEntity;
import com.google.android.gms.games.snapshot.SnapshotContentsEntity;
import com.google.android.gms.games.snapshot.SnapshotEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataChangeEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;
import com.google.android.gms.games.stats.PlayerStatsEntity;

import contents.ParcelFileContents;

import player.ExtraInfo;
import player.GameRef;
import player.PlayerRef;
import player.SingleIntEntity;

import common.BinderEntity;
import common.ItemEntity;
import common.PendingIntentResult;
import common.ResultBundle;
import common.UriAttributes;

import app.support.ParcelReader;

/**
 * One Parcelable.Creator serving many entity classes. A given instance produces only one class of
 * object, because its type decides both the decoding branch in createFromParcel and the element
 * class in newArray.
 */
public final class EntityCreator implements Parcelable.Creator {
    /**
     * Branch selector read by both createFromParcel and newArray. Values 0 to 28 pick a specific
     * entity, and any other value, negatives included, falls to the GameRef branch. Being final,
     * it cannot change after construction, so one instance keeps one layout for its whole life.
     */
    public final int type;

    /**
     * Builds a creator for the single layout named by type. Type 27, for example, makes every
     * createFromParcel call decode a GameEntity.
     */
    public EntityCreator(int type) {
        this.type = type;
    }

    /**
     * The second argument is accepted but not stored. new EntityCreator(5, x) therefore behaves
     * exactly like new EntityCreator(5) for any x.
     */
    public EntityCreator(int type, int extra) {
        this.type = type;
    }

    /**
     * Reads one object from the parcel's current position up to the end bound that beginHeader
     * reports. Field order inside that span does not matter, since each header names its own
     * field. If an id appears twice, the later value wins, because each read simply overwrites the
     * local. Ids never seen leave the branch's initial value in place, and that value goes to the
     * constructor unchanged.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int type = this.type;
        // Holds the position, in the same units as parcel.dataPosition(), where the current
        // object's fields stop. Each branch sets it from beginHeader before its loop and hands it
        // back to endHeader afterward.
        int end;
        switch (type) {
            // Id 1 is a boolean and id 2 an int, passed to ToggleEntity in id order. A body with
            // no fields yields ToggleEntity(false, 0).
            case 0: {
                end = ParcelReader.beginHeader(parcel);
                int field2 = 0;
                boolean field1 = false;
                // Runs while unread data remains before end. For the loop to reach end, each read
                // or skip call must move the position past the field it handles.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The char cast keeps only the low 16 bits of the header as the field id; for
                    // example, a header of 0x00040002 gives id 2. The full header, not just the
                    // id, is what each ParcelReader call receives.
                    char fieldId = (char) header;
                    // The last id's test is inverted: anything that is neither 1 nor 2 is skipped,
                    // so the final else is reached only for id 2. A new id must be tested before
                    // this else-if, or it will be skipped.
                    if (fieldId == 1) {
                        field1 = ParcelReader.readBooleanField(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        field2 = ParcelReader.readIntField(parcel, header);
                    }
                }
                // Paired with the beginHeader call above. It receives the same bound after the
                // loop has stopped at or past it.
                ParcelReader.endHeader(parcel, end);
                return new ToggleEntity(field1, field2);
            }
            // Only id 1 is read, as a PendingIntent through PendingIntent.CREATOR. Without that
            // id, the IntentEntity is built with null.
            case 1: {
                end = ParcelReader.beginHeader(parcel);
                PendingIntent field1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        field1 = (PendingIntent) ParcelReader.readParcelableField(parcel, header, PendingIntent.CREATOR);
                    }
                }
                ParcelReader.endHeader(parcel, end);
                return new IntentEntity(field1);
            }
            // Uses the same two ids as branch 0, but with the types swapped: id 1 is an int and id
            // 2 a boolean. The two layouts are therefore not interchangeable, and reading one with
            // the other's creator would send each field to the wrong typed reader.
            case 2: {
                end = ParcelReader.beginHeader(parcel);
                int field1 = 0;
                boolean field2 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readIntField(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        field2 = ParcelReader.readBooleanField(parcel, header);
                    }
                }
                // With no fields present, this yields FlagEntity(0, false).
                ParcelReader.endHeader(parcel, end);
                return new FlagEntity(field1, field2);
            }
            // Ids 1, 2 and 5 are ints that start at 0. Ids 3 and 4 go through
            // readNullableLongField into Long locals that start as null, so an absent id 3 or 4
            // reaches TimedEntity as null rather than 0.
            case 3: {
                end = ParcelReader.beginHeader(parcel);
                int field1 = 0;
                int field2 = 0;
                int field5 = 0;
                Long field3 = null;
                Long field4 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readIntField(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readIntField(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.readNullableLongField(parcel, header);
                    } else if (fieldId == 4) {
                        field4 = ParcelReader.readNullableLongField(parcel, header);
                    } else if (fieldId != 5) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        field5 = ParcelReader.readIntField(parcel, header);
                    }
                }
                ParcelReader.endHeader(parcel, end);
                // Arguments follow id order 1 to 5. Id 5 comes last even though its local is
                // declared with the other ints.
                return new TimedEntity(field1, field2, field3, field4, field5);
            }
            // Two ints, a PendingIntent and a String at ids 1 to 4, passed to PendingIntentResult
            // in that order. Object fields that are missing arrive as null and the ints as 0.
            case 4: {
                end = ParcelReader.beginHeader(parcel);
                int field1 = 0;
                int field2 = 0;
                PendingIntent field3 = null;
                String field4 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readIntField(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readIntField(parcel, header);
                    } else if (fieldId == 3) {
                        // The PendingIntent at id 3 is rebuilt through its platform CREATOR.
                        field3 = (PendingIntent) ParcelReader.readParcelableField(parcel, header, PendingIntent.CREATOR);
                    } else if (fieldId != 4) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        field4 = ParcelReader.readStringField(parcel, header);
                    }
                }
                ParcelReader.endHeader(parcel, end);
                return new PendingIntentResult(field1, field2, field3, field4);
            }
            // Ids 1 to 3 are a String, an int and a long, passed in id order. Id 3's long starts
            // at -1 rather than 0, so a parcel holding only id 1 = "a" and id 2 = 7 yields
            // UriAttributes("a", 7, -1).
            case 5: {
                end = ParcelReader.beginHeader(parcel);
                long field3 = -1;
                int field2 = 0;
                String field1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readStringField(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readIntField(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        field3 = ParcelReader.readLongField(parcel, header);
                    }
                }
                ParcelReader.endHeader(parcel, end);
                return new UriAttributes(field1, field2, field3);
            }
            // Six ids, one per constructor argument in id order: a String at 1, booleans at 2, 3,
            // 5 and 6, and an IBinder at 4.
            case 6: {
                end = ParcelReader.beginHeader(parcel);
                boolean field2 = false;
                boolean field3 = false;
                boolean field5 = false;
                boolean field6 = false;
                String field1 = null;
                IBinder field4 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // In this branch a switch on the id takes the place of the if-chain. Its
                    // default arm handles every id without its own case.
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 2:
                            field2 = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case 4:
                            // The binder at id 4 is read with readBinderField rather than through
                            // a CREATOR. It stays null if absent.
                            field4 = ParcelReader.readBinderField(parcel, header);
                            break;
                        case 5:
                            field5 = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case 6:
                            field6 = ParcelReader.readBooleanField(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.endHeader(parcel, end);
                return new ResultBundle(field1, field2, field3, field4, field5, field6);
            }
            // Ids 1 to 4 are a boolean, a String and two ints. The constructor order differs from
            // the id order: ItemEntity takes id 3, then id 4, then id 2, then id 1.
            case 7: {
                end = ParcelReader.beginHeader(parcel);
                String field2 = null;
                int field3 = 0;
                int field4 = 0;
                boolean field1 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readBooleanField(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readStringField(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.readIntField(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        field4 = ParcelReader.readIntField(parcel, header);
                    }
                }
                ParcelReader.endHeader(parcel, end);
                // Reordering these arguments to follow the ids would change which value lands in
                // each constructor parameter. A parcel with only id 1 = true gives ItemEntity(0,
                // 0, null, true).
                return new ItemEntity(field3, field4, field2, field1);
            }
            // Ids 1 to 4 map to a String, an IBinder and two booleans, passed to BinderEntity in
            // id order.
            case 8: {
                end = ParcelReader.beginHeader(parcel);
                String field1 = null;
                boolean field3 = false;
                boolean field4 = false;
                IBinder field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readStringField(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readBinderField(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.readBooleanField(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        field4 = ParcelReader.readBooleanField(parcel, header);
                    }
                }
                ParcelReader.endHeader(parcel, end);
                return new BinderEntity(field1, field2, field3, field4);
            }
            // Reads ids 2, 3, 4, 5, 7 and 8. Ids 1 and 6, and any others, fall to skipField
            // through the inner switch's default.
            case 9: {
                end = ParcelReader.beginHeader(parcel);
                int field3 = 0;
                int field4 = 0;
                boolean field7 = false;
                ParcelFileDescriptor field2 = null;
                DriveId field5 = null;
                String field8 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Ids 7 and 8 are tested before the inner switch, which then handles ids 2 to
                    // 5 and every remaining id.
                    if (fieldId == 7) {
                        field7 = ParcelReader.readBooleanField(parcel, header);
                    } else if (fieldId != 8) {
                        switch (fieldId) {
                            case 2:
                                // The file descriptor at id 2 comes through
                                // ParcelFileDescriptor.CREATOR. If the id is missing, the first
                                // constructor argument is null.
                                field2 = (ParcelFileDescriptor) ParcelReader.readParcelableField(parcel, header, ParcelFileDescriptor.CREATOR);
                                break;
                            case 3:
                                field3 = ParcelReader.readIntField(parcel, header);
                                break;
                            case 4:
                                field4 = ParcelReader.readIntField(parcel, header);
                                break;
                            case 5:
                                // Id 5 nests a DriveId read through DriveId.CREATOR. That
                                // CREATOR's own decoding is not done by this branch.
                                field5 = (DriveId) ParcelReader.readParcelableField(parcel, header, DriveId.CREATOR);
                                break;
                            default:
                                ParcelReader.skipField(parcel, header);
                                break;
                        }
                    } else {
                        field8 = ParcelReader.readStringField(parcel, header);
                    }
                }
                ParcelReader.endHeader(parcel, end);
                // The constructor receives ids 2, 3, 4, 5, 7 and 8 in that order, with no argument
                // for the skipped ids.
                return new ParcelFileContents(field2, field3, field4, field5, field7, field8);
            }
            // There is no id 1 here. Ids 2 to 5 are a String, two longs and an int, and id 5
            // starts at -1 so an absent id 5 reaches DriveId as -1.
            case 10: {
                end = ParcelReader.beginHeader(parcel);
                long field3 = 0;
                int field5 = -1;
                long field4 = 0;
                String field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        field2 = ParcelReader.readStringField(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.readLongField(parcel, header);
                    } else if (fieldId == 4) {
                        field4 = ParcelReader.readLongField(parcel, header);
                    } else if (fieldId != 5) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        field5 = ParcelReader.readIntField(parcel, header);
                    }
                }
                ParcelReader.endHeader(parcel, end);
                // DriveId takes id 3, then id 4, then id 2, then id 5. The String is third even
                // though it has the lowest id.
                return new DriveId(field3, field4, field2, field5);
            }
            // Eighteen ids, each passed to AchievementEntity at the position of its id. Uri fields
            // use Uri.CREATOR, and id 11 nests a PlayerEntity through PlayerEntity.CREATOR.
            case 11: {
                end = ParcelReader.beginHeader(parcel);
                // Id 17 is a float that starts at -1, while the other numeric fields start at 0. A
                // parcel lacking id 17 therefore passes -1.0f for it.
                float field17 = -1;
                long field15 = 0;
                long field16 = 0;
                int field2 = 0;
                int field9 = 0;
                int field12 = 0;
                int field13 = 0;
                String field1 = null;
                String field3 = null;
                String field4 = null;
                Uri field5 = null;
                String field6 = null;
                Uri field7 = null;
                String field8 = null;
                String field10 = null;
                PlayerEntity field11 = null;
                String field14 = null;
                String field18 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 2:
                            field2 = ParcelReader.readIntField(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 4:
                            field4 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 5:
                            field5 = (Uri) ParcelReader.readParcelableField(parcel, header, Uri.CREATOR);
                            break;
                        case 6:
                            field6 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 7:
                            field7 = (Uri) ParcelReader.readParcelableField(parcel, header, Uri.CREATOR);
                            break;
                        case 8:
                            field8 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 9:
                            field9 = ParcelReader.readIntField(parcel, header);
                            break;
                        case 10:
                            field10 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 11:
                            field11 = (PlayerEntity) ParcelReader.readParcelableField(parcel, header, PlayerEntity.CREATOR);
                            break;
                        case 12:
                            field12 = ParcelReader.readIntField(parcel, header);
                            break;
                        case 13:
                            field13 = ParcelReader.readIntField(parcel, header);
                            break;
                        case 14:
                            field14 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 15:
                            field15 = ParcelReader.readLongField(parcel, header);
                            break;
                        case 16:
                            field16 = ParcelReader.readLongField(parcel, header);
                            break;
                        case 17:
                            field17 = ParcelReader.readFloatField(parcel, header);
                            break;
                        case 18:
                            field18 = ParcelReader.readStringField(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.endHeader(parcel, end);
                // The argument order is exactly id order 1 to 18, so adding an id means adding a
                // constructor argument at the matching position.
                return new AchievementEntity(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17, field18);
            }
            // Nine ids in constructor order: Strings at 1, 2, 3, 5 and 8, a Uri at 4, a nested
            // PlayerEntity at 6, a long at 7 and a boolean at 9.
            case 12: {
                end = ParcelReader.beginHeader(parcel);
                long field7 = 0;
                boolean field9 = false;
                String field1 = null;
                String field2 = null;
                String field3 = null;
                Uri field4 = null;
                String field5 = null;
                PlayerEntity field6 = null;
                String field8 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 2:
                            field2 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 4:
                            field4 = (Uri) ParcelReader.readParcelableField(parcel, header, Uri.CREATOR);
                            break;
                        case 5:
                            field5 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 6:
                            field6 = (PlayerEntity) ParcelReader.readParcelableField(parcel, header, PlayerEntity.CREATOR);
                            break;
                        case 7:
                            field7 = ParcelReader.readLongField(parcel, header);
                            break;
                        case 8:
                            field8 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 9:
                            field9 = ParcelReader.readBooleanField(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.endHeader(parcel, end);
                return new EventEntity(field1, field2, field3, field4, field5, field6, field7, field8, field9);
            }
            // Eleven ids in constructor order: Strings at 1, 3, 4 and 5, a nested GameEntity at 2,
            // a Uri at 6, longs at 7 to 9 and ints at 10 and 11.
            case 13: {
                end = ParcelReader.beginHeader(parcel);
                long field7 = 0;
                long field8 = 0;
                long field9 = 0;
                int field10 = 0;
                int field11 = 0;
                String field1 = null;
                GameEntity field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                Uri field6 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 2:
                            field2 = (GameEntity) ParcelReader.readParcelableField(parcel, header, GameEntity.CREATOR);
                            break;
                        case 3:
                            field3 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 4:
                            field4 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 5:
                            field5 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 6:
                            field6 = (Uri) ParcelReader.readParcelableField(parcel, header, Uri.CREATOR);
                            break;
                        case 7:
                            field7 = ParcelReader.readLongField(parcel, header);
                            break;
                        case 8:
                            field8 = ParcelReader.readLongField(parcel, header);
                            break;
                        case 9:
                            field9 = ParcelReader.readLongField(parcel, header);
                            break;
                        case 10:
                            field10 = ParcelReader.readIntField(parcel, header);
                            break;
                        case 11:
                            field11 = ParcelReader.readIntField(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.endHeader(parcel, end);
                return new ExperienceEventEntity(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11);
            }
            // Before the parcel is touched, this branch reads GameBadgeEntity.CREATOR and
            // GamesDowngradeableSafeParcel.c and passes through two empty synchronized blocks.
            // None of these steps calls into the parcel, so decoding starts at the same position
            // as in the other branches.
            case 14: {
                // Static reads whose values are unused; they load the classes involved
                Parcelable.Creator<GameBadgeEntity> creator = GameBadgeEntity.CREATOR;
                // An empty synchronized block acquires and releases the monitor of its object. It
                // can wait while another thread holds that monitor, but it runs no code of its
                // own.
                synchronized (DowngradeableSafeParcel.b) {
                }
                int gamesParcelValue = GamesDowngradeableSafeParcel.c;
                synchronized (DowngradeableSafeParcel.b) {
                }
                // From here the layout is ids 1 to 4: an int, two Strings and a Uri, passed to
                // GameBadgeEntity in id order.
                end = ParcelReader.beginHeader(parcel);
                Uri field4 = null;
                String field2 = null;
                String field3 = null;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readIntField(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readStringField(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.readStringField(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        field4 = (Uri) ParcelReader.readParcelableField(parcel, header, Uri.CREATOR);
                    }
                }
                ParcelReader.endHeader(parcel, end);
                return new GameBadgeEntity(field1, field2, field3, field4);
            }
            // Id 1 is a Uri and ids 2 and 3 are ints. ScreenshotEntity receives id 2, then id 3,
            // then id 1, so the Uri comes last.
            case 15: {
                end = ParcelReader.beginHeader(parcel);
                int field2 = 0;
                int field3 = 0;
                Uri field1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = (Uri) ParcelReader.readParcelableField(parcel, header, Uri.CREATOR);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readIntField(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        field3 = ParcelReader.readIntField(parcel, header);
                    }
                }
                ParcelReader.endHeader(parcel, end);
                return new ScreenshotEntity(field2, field3, field1);
            }
            // Ids 1 to 6 in constructor order: two Strings, a long at 3 and three Uris at 4, 5 and
            // 6, each read through Uri.CREATOR.
            case 16: {
                end = ParcelReader.beginHeader(parcel);
                long field3 = 0;
                String field1 = null;
                Uri field4 = null;
                Uri field5 = null;
                String field2 = null;
                Uri field6 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 2:
                            field2 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelReader.readLongField(parcel, header);
                            break;
                        case 4:
                            field4 = (Uri) ParcelReader.readParcelableField(parcel, header, Uri.CREATOR);
                            break;
                        case 5:
                            field5 = (Uri) ParcelReader.readParcelableField(parcel, header, Uri.CREATOR);
                            break;
                        case 6:
                            field6 = (Uri) ParcelReader.readParcelableField(parcel, header, Uri.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.endHeader(parcel, end);
                return new MostRecentGameInfoEntity(field1, field2, field3, field4, field5, field6);
            }
            // Fourteen ids in constructor order. Id 1 nests a Status, id 2 is a String and id 6
            // nests a StockProfileImageEntity; ids 9, 12 and 13 are ints, and ids 3, 4, 5, 7, 8,
            // 10, 11 and 14 are booleans that start as false.
            case 17: {
                end = ParcelReader.beginHeader(parcel);
                boolean field3 = false;
                boolean field4 = false;
                boolean field5 = false;
                boolean field7 = false;
                boolean field8 = false;
                int field9 = 0;
                boolean field10 = false;
                boolean field11 = false;
                int field12 = 0;
                int field13 = 0;
                boolean field14 = false;
                Status field1 = null;
                String field2 = null;
                StockProfileImageEntity field6 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = (Status) ParcelReader.readParcelableField(parcel, header, Status.CREATOR);
                            break;
                        case 2:
                            field2 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case 4:
                            field4 = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case 5:
                            field5 = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case 6:
                            field6 = (StockProfileImageEntity) ParcelReader.readParcelableField(parcel, header, StockProfileImageEntity.CREATOR);
                            break;
                        case 7:
                            field7 = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case 8:
                            field8 = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case 9:
                            field9 = ParcelReader.readIntField(parcel, header);
                            break;
                        case 10:
                            field10 = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case 11:
                            field11 = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case 12:
                            field12 = ParcelReader.readIntField(parcel, header);
                            break;
                        case 13:
                            field13 = ParcelReader.readIntField(parcel, header);
                            break;
                        case 14:
                            field14 = ParcelReader.readBooleanField(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.endHeader(parcel, end);
                // With an empty body, this passes two nulls, three false values, a null entity and
                // then zeros and false values for the rest.
                return new ProfileSettingsEntity(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14);
            }
            // Id 1 is a String and id 2 a Uri, passed to StockProfileImageEntity in id order.
            case 18: {
                end = ParcelReader.beginHeader(parcel);
                Uri field2 = null;
                String field1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readStringField(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        field2 = (Uri) ParcelReader.readParcelableField(parcel, header, Uri.CREATOR);
                    }
                }
                ParcelReader.endHeader(parcel, end);
                return new StockProfileImageEntity(field1, field2);
            }
            // Runs the same preliminary steps as branch 14, then keeps nothing from the body and
            // returns a RoomEntity built with no arguments.
            case 19: {
                // Static reads whose values are unused; they load the classes involved
                Parcelable.Creator<RoomEntity> creator = RoomEntity.CREATOR;
                synchronized (DowngradeableSafeParcel.b) {
                }
                int gamesParcelValue = GamesDowngradeableSafeParcel.c;
                synchronized (DowngradeableSafeParcel.b) {
                }
                end = ParcelReader.beginHeader(parcel);
                // Every field is still walked up to end rather than the loop stopping early. This
                // moves the position past this object's data, so whatever follows in the parcel is
                // read from the right place.
                while (parcel.dataPosition() < end) {
                    ParcelReader.skipField(parcel, parcel.readInt());
                }
                ParcelReader.endHeader(parcel, end);
                return new RoomEntity();
            }
            // Built like branch 19: nothing from the body is kept, and ParticipantEntity is
            // created with no arguments once the body has been skipped.
            case 20: {
                // Static reads whose values are unused; they load the classes involved
                Parcelable.Creator<ParticipantEntity> creator = ParticipantEntity.CREATOR;
                synchronized (DowngradeableSafeParcel.b) {
                }
                int gamesParcelValue = GamesDowngradeableSafeParcel.c;
                synchronized (DowngradeableSafeParcel.b) {
                }
                end = ParcelReader.beginHeader(parcel);
                while (parcel.dataPosition() < end) {
                    ParcelReader.skipField(parcel, parcel.readInt());
                }
                ParcelReader.endHeader(parcel, end);
                return new ParticipantEntity();
            }
            // Only id 1, a nested ParcelFileContents read through that class's CREATOR. The result
            // is null if the id is absent.
            case 21: {
                end = ParcelReader.beginHeader(parcel);
                ParcelFileContents contents = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        contents = (ParcelFileContents) ParcelReader.readParcelableField(parcel, header, ParcelFileContents.CREATOR);
                    }
                }
                ParcelReader.endHeader(parcel, end);
                return new SnapshotContentsEntity(contents);
            }
            // Reads ids 1 and 3, while id 2 is handled by skipField like any unknown id. Either
            // nested entity may be null if its id is missing.
            case 22: {
                end = ParcelReader.beginHeader(parcel);
                SnapshotMetadataEntity snapshotMetadataEntity = null;
                SnapshotContentsEntity snapshotContentsEntity = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        snapshotMetadataEntity = (SnapshotMetadataEntity) ParcelReader.readParcelableField(parcel, header, SnapshotMetadataEntity.CREATOR);
                    } else if (fieldId != 3) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        snapshotContentsEntity = (SnapshotContentsEntity) ParcelReader.readParcelableField(parcel, header, SnapshotContentsEntity.CREATOR);
                    }
                }
                ParcelReader.endHeader(parcel, end);
                return new SnapshotEntity(snapshotMetadataEntity, snapshotContentsEntity);
            }
            // Reads ids 1, 2, 4, 5 and 6, and id 3 is skipped. Ids 2 and 6 are nullable Longs that
            // stay null when absent.
            case 23: {
                end = ParcelReader.beginHeader(parcel);
                String field1 = null;
                Long field2 = null;
                BitmapTeleporter bitmapTeleporter = null;
                Uri field4 = null;
                Long field6 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readStringField(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readNullableLongField(parcel, header);
                    } else if (fieldId == 4) {
                        field4 = (Uri) ParcelReader.readParcelableField(parcel, header, Uri.CREATOR);
                    } else if (fieldId == 5) {
                        bitmapTeleporter = (BitmapTeleporter) ParcelReader.readParcelableField(parcel, header, BitmapTeleporter.CREATOR);
                    } else if (fieldId != 6) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        field6 = ParcelReader.readNullableLongField(parcel, header);
                    }
                }
                ParcelReader.endHeader(parcel, end);
                // The BitmapTeleporter from id 5 is the third argument, placed ahead of id 4's
                // Uri. The nullable Long from id 6 comes last.
                return new SnapshotMetadataChangeEntity(field1, field2, bitmapTeleporter, field4, field6);
            }
            // Fourteen of ids 1 to 15 are kept. Id 1 nests a GameEntity, id 2 a PlayerEntity and
            // id 5 a Uri; ids 9, 10 and 14 are longs, 11 is a float and 13 a boolean.
            case 24: {
                end = ParcelReader.beginHeader(parcel);
                // Every numeric field here starts at 0, unlike branch 11, where the float starts
                // at -1.
                float field11 = 0;
                long field9 = 0;
                long field10 = 0;
                long field14 = 0;
                GameEntity field1 = null;
                PlayerEntity field2 = null;
                String field3 = null;
                Uri field5 = null;
                String field6 = null;
                String field7 = null;
                String field8 = null;
                String field12 = null;
                String field15 = null;
                boolean field13 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = (GameEntity) ParcelReader.readParcelableField(parcel, header, GameEntity.CREATOR);
                            break;
                        case 2:
                            field2 = (PlayerEntity) ParcelReader.readParcelableField(parcel, header, PlayerEntity.CREATOR);
                            break;
                        case 3:
                            field3 = ParcelReader.readStringField(parcel, header);
                            break;
                        // case 4 shares its body with default, so id 4's data is passed over
                        // rather than read. From the fourth constructor argument on, each argument
                        // sits one place ahead of its id: the fourth is id 5.
                        case 4:
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                        case 5:
                            field5 = (Uri) ParcelReader.readParcelableField(parcel, header, Uri.CREATOR);
                            break;
                        case 6:
                            field6 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 7:
                            field7 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 8:
                            field8 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 9:
                            field9 = ParcelReader.readLongField(parcel, header);
                            break;
                        case 10:
                            field10 = ParcelReader.readLongField(parcel, header);
                            break;
                        case 11:
                            field11 = ParcelReader.readFloatField(parcel, header);
                            break;
                        case 12:
                            field12 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 13:
                            field13 = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case 14:
                            field14 = ParcelReader.readLongField(parcel, header);
                            break;
                        case 15:
                            field15 = ParcelReader.readStringField(parcel, header);
                            break;
                    }
                }
                ParcelReader.endHeader(parcel, end);
                // Fourteen arguments in ascending id order with id 4 left out.
                return new SnapshotMetadataEntity(field1, field2, field3, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15);
            }
            // Eleven ids in constructor order: floats at 1, 2, 6, 7, 9, 10 and 11, ints at 3, 4
            // and 5, and a Bundle at 8. All numbers start at 0 and the Bundle at null.
            case 25: {
                end = ParcelReader.beginHeader(parcel);
                float field1 = 0;
                float field2 = 0;
                float field6 = 0;
                float field7 = 0;
                float field9 = 0;
                float field10 = 0;
                float field11 = 0;
                int field3 = 0;
                int field4 = 0;
                int field5 = 0;
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelReader.readFloatField(parcel, header);
                            break;
                        case 2:
                            field2 = ParcelReader.readFloatField(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelReader.readIntField(parcel, header);
                            break;
                        case 4:
                            field4 = ParcelReader.readIntField(parcel, header);
                            break;
                        case 5:
                            field5 = ParcelReader.readIntField(parcel, header);
                            break;
                        case 6:
                            field6 = ParcelReader.readFloatField(parcel, header);
                            break;
                        case 7:
                            field7 = ParcelReader.readFloatField(parcel, header);
                            break;
                        case 8:
                            // The Bundle comes from readBundleField rather than a CREATOR, and it
                            // takes the eighth constructor slot.
                            bundle = ParcelReader.readBundleField(parcel, header);
                            break;
                        case 9:
                            field9 = ParcelReader.readFloatField(parcel, header);
                            break;
                        case 10:
                            field10 = ParcelReader.readFloatField(parcel, header);
                            break;
                        case 11:
                            field11 = ParcelReader.readFloatField(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.endHeader(parcel, end);
                return new PlayerStatsEntity(field1, field2, field3, field4, field5, field6, field7, bundle, field9, field10, field11);
            }
            // Only id 1, an int that starts at 0, so an empty body yields SingleIntEntity(0).
            case 26: {
                end = ParcelReader.beginHeader(parcel);
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        field1 = ParcelReader.readIntField(parcel, header);
                    }
                }
                ParcelReader.endHeader(parcel, end);
                return new SingleIntEntity(field1);
            }
            // Runs the same preliminary steps as branch 14, then handles twenty-five ids, each
            // given to GameEntity at its own position. There are Strings at 1 to 6, 12, 18 to 20
            // and 24; Uris at 7 to 9; ints at 13 to 15; and booleans at 10, 11, 16, 17, 21 to 23
            // and 25.
            case 27: {
                // Static reads whose values are unused; they load the classes involved
                Parcelable.Creator<GameEntity> creator = GameEntity.CREATOR;
                synchronized (DowngradeableSafeParcel.b) {
                }
                int gamesParcelValue = GamesDowngradeableSafeParcel.c;
                synchronized (DowngradeableSafeParcel.b) {
                }
                end = ParcelReader.beginHeader(parcel);
                String field1 = null;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                String field6 = null;
                Uri field7 = null;
                Uri field8 = null;
                Uri field9 = null;
                String field12 = null;
                String field18 = null;
                String field19 = null;
                String field20 = null;
                String field24 = null;
                int field13 = 0;
                int field14 = 0;
                int field15 = 0;
                boolean field10 = false;
                boolean field11 = false;
                boolean field16 = false;
                boolean field17 = false;
                boolean field21 = false;
                boolean field22 = false;
                boolean field23 = false;
                boolean field25 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 2:
                            field2 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 4:
                            field4 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 5:
                            field5 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 6:
                            field6 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 7:
                            field7 = (Uri) ParcelReader.readParcelableField(parcel, header, Uri.CREATOR);
                            break;
                        case 8:
                            field8 = (Uri) ParcelReader.readParcelableField(parcel, header, Uri.CREATOR);
                            break;
                        case 9:
                            field9 = (Uri) ParcelReader.readParcelableField(parcel, header, Uri.CREATOR);
                            break;
                        case 10:
                            field10 = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case 11:
                            field11 = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case 12:
                            field12 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 13:
                            field13 = ParcelReader.readIntField(parcel, header);
                            break;
                        case 14:
                            field14 = ParcelReader.readIntField(parcel, header);
                            break;
                        case 15:
                            field15 = ParcelReader.readIntField(parcel, header);
                            break;
                        case 16:
                            field16 = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case 17:
                            field17 = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case 18:
                            field18 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 19:
                            field19 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 20:
                            field20 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 21:
                            field21 = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case 22:
                            field22 = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case 23:
                            field23 = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case 24:
                            field24 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 25:
                            field25 = ParcelReader.readBooleanField(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.endHeader(parcel, end);
                // Arguments run id 1 through id 25 with no gaps, so the constructor's parameter
                // order is the id order.
                return new GameEntity(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17, field18, field19, field20, field21, field22, field23, field24, field25);
            }
            // Runs the same preliminary steps as branch 14. The ids are sparse: the switch handles
            // 1 to 9, 14 to 16, 18 to 25, 29, 33 and 35 to 37, and ids in the gaps (10 to 13, 17,
            // 26 to 28, 30 to 32 and 34) go to skipField.
            case 28: {
                // Static reads whose values are unused; they load the classes involved
                Parcelable.Creator<PlayerEntity> creator = PlayerEntity.CREATOR;
                synchronized (DowngradeableSafeParcel.b) {
                }
                int gamesParcelValue = GamesDowngradeableSafeParcel.c;
                synchronized (DowngradeableSafeParcel.b) {
                }
                end = ParcelReader.beginHeader(parcel);
                // Id 29 is the only numeric field starting at -1. A parcel without id 29 gives the
                // PlayerEntity -1 there, while other absent numbers arrive as 0.
                long field29 = -1;
                long field5 = 0;
                long field7 = 0;
                int field6 = 0;
                boolean field18 = false;
                boolean field19 = false;
                boolean field36 = false;
                String field1 = null;
                String field2 = null;
                Uri field3 = null;
                Uri field4 = null;
                String field8 = null;
                String field9 = null;
                String field14 = null;
                MostRecentGameInfoEntity mostRecentGameInfoEntity = null;
                ExtraInfo extraInfo = null;
                String field20 = null;
                String field21 = null;
                Uri field22 = null;
                String field23 = null;
                Uri field24 = null;
                String field25 = null;
                PlayerRef playerRef = null;
                SingleIntEntity singleIntEntity = null;
                String field37 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 2:
                            field2 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 3:
                            field3 = (Uri) ParcelReader.readParcelableField(parcel, header, Uri.CREATOR);
                            break;
                        case 4:
                            field4 = (Uri) ParcelReader.readParcelableField(parcel, header, Uri.CREATOR);
                            break;
                        case 5:
                            field5 = ParcelReader.readLongField(parcel, header);
                            break;
                        case 6:
                            field6 = ParcelReader.readIntField(parcel, header);
                            break;
                        case 7:
                            field7 = ParcelReader.readLongField(parcel, header);
                            break;
                        case 8:
                            field8 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 9:
                            field9 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 14:
                            field14 = ParcelReader.readStringField(parcel, header);
                            break;
                        // The nested values at ids 15, 16, 33 and 35 are handed to their own
                        // classes' CREATORs through readParcelableField, and each is null if its
                        // id is absent.
                        case 15:
                            mostRecentGameInfoEntity = (MostRecentGameInfoEntity) ParcelReader.readParcelableField(parcel, header, MostRecentGameInfoEntity.CREATOR);
                            break;
                        case 16:
                            extraInfo = (ExtraInfo) ParcelReader.readParcelableField(parcel, header, ExtraInfo.CREATOR);
                            break;
                        case 18:
                            field18 = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case 19:
                            field19 = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case 20:
                            field20 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 21:
                            field21 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 22:
                            field22 = (Uri) ParcelReader.readParcelableField(parcel, header, Uri.CREATOR);
                            break;
                        case 23:
                            field23 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 24:
                            field24 = (Uri) ParcelReader.readParcelableField(parcel, header, Uri.CREATOR);
                            break;
                        case 25:
                            field25 = ParcelReader.readStringField(parcel, header);
                            break;
                        case 29:
                            field29 = ParcelReader.readLongField(parcel, header);
                            break;
                        case 33:
                            playerRef = (PlayerRef) ParcelReader.readParcelableField(parcel, header, PlayerRef.CREATOR);
                            break;
                        case 35:
                            singleIntEntity = (SingleIntEntity) ParcelReader.readParcelableField(parcel, header, SingleIntEntity.CREATOR);
                            break;
                        case 36:
                            field36 = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case 37:
                            field37 = ParcelReader.readStringField(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.endHeader(parcel, end);
                // Values follow ascending id order with the gap ids left out. For example, the
                // tenth argument is id 14 and the twenty-first is id 29.
                return new PlayerEntity(field1, field2, field3, field4, field5, field6, field7, field8, field9, field14, mostRecentGameInfoEntity, extraInfo, field18, field19, field20, field21, field22, field23, field24, field25, field29, playerRef, singleIntEntity, field36, field37);
            }
            // Any type outside 0 to 28 reads an int at id 1 and longs at ids 2 and 3, all starting
            // at 0, into a GameRef.
            default: {
                end = ParcelReader.beginHeader(parcel);
                long field2 = 0;
                int field1 = 0;
                long field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readIntField(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readLongField(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        field3 = ParcelReader.readLongField(parcel, header);
                    }
                }
                ParcelReader.endHeader(parcel, end);
                // Arguments follow id order, so a body with only id 3 = 9 yields GameRef(0, 0, 9).
                return new GameRef(field1, field2, field3);
            }
        }
    }

    /**
     * Returns an array whose element class matches what createFromParcel builds for the same type;
     * for example, type 15 gives a ScreenshotEntity[size]. The two switches have to stay in step,
     * because storing a created object in an array of another class throws ArrayStoreException. A
     * negative size throws NegativeArraySizeException, and size 0 gives an empty array.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (type) {
            case 0:
                return new ToggleEntity[size];
            case 1:
                return new IntentEntity[size];
            case 2:
                return new FlagEntity[size];
            case 3:
                return new TimedEntity[size];
            case 4:
                return new PendingIntentResult[size];
            case 5:
                return new UriAttributes[size];
            case 6:
                return new ResultBundle[size];
            case 7:
                return new ItemEntity[size];
            case 8:
                return new BinderEntity[size];
            case 9:
                return new ParcelFileContents[size];
            case 10:
                return new DriveId[size];
            case 11:
                return new AchievementEntity[size];
            case 12:
                return new EventEntity[size];
            case 13:
                return new ExperienceEventEntity[size];
            case 14:
                return new GameBadgeEntity[size];
            case 15:
                return new ScreenshotEntity[size];
            case 16:
                return new MostRecentGameInfoEntity[size];
            case 17:
                return new ProfileSettingsEntity[size];
            case 18:
                return new StockProfileImageEntity[size];
            case 19:
                return new RoomEntity[size];
            case 20:
                return new ParticipantEntity[size];
            case 21:
                return new SnapshotContentsEntity[size];
            case 22:
                return new SnapshotEntity[size];
            case 23:
                return new SnapshotMetadataChangeEntity[size];
            case 24:
                return new SnapshotMetadataEntity[size];
            case 25:
                return new PlayerStatsEntity[size];
            case 26:
                return new SingleIntEntity[size];
            case 27:
                return new GameEntity[size];
            case 28:
                return new PlayerEntity[size];
            // This default matches createFromParcel's default, so every type value, including
            // negatives, maps to GameRef in both methods.
            default:
                return new GameRef[size];
        }
    }
}
