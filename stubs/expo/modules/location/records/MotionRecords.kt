/* Stand-ins for expo-location's motion activity records. */
package expo.modules.location.records

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class MotionActivityStateRecord(@Field val confidence: Int = 0) : Record

class MotionActivitiesRecord : Record {
    @Field var automotive: MotionActivityStateRecord? = null
    @Field var cycling: MotionActivityStateRecord? = null
    @Field var running: MotionActivityStateRecord? = null
    @Field var walking: MotionActivityStateRecord? = null
    @Field var stationary: MotionActivityStateRecord? = null
    @Field var unknown: MotionActivityStateRecord? = null
}
