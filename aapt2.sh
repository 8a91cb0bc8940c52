#!/bin/bash
# Resource step with aapt2 (Debian `aapt` package, aapt2 2.19-debian = Android 10).
# Run by exec-maven-plugin in generate-sources after maven-dependency-plugin copied every AAR to
# target/aar/<groupId>.<artifactId>-<version>.aar.  apt-get install -y aapt android-framework-res
set -euo pipefail
B=$(cd "${1:-.}" && pwd); T=$B/target; A=$T/aar
FW=/usr/share/android-framework-res/framework-res.apk     # API 29
APP_PKG=com.torlabex.keyboard
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/android" "$T/test-classes/com/android/tools"

# another AAR set (a version changed): start again, or stale classes stay in target/classes
ls "$A"/*.aar > "$T/android/aars.new"
if ! cmp -s "$T/android/aars.new" "$T/android/aars.txt"; then
  rm -rf "$T/classes" "$A"/*/ "$A"/*.flata "$A"/*.macros.sed; mkdir -p "$T/classes"
fi
mv "$T/android/aars.new" "$T/android/aars.txt"

libs=(); pkgs=()
for f in "$A"/*.aar; do
  d=${f%.aar}
  if [ ! "$d" -nt "$f" ]; then
    rm -rf "$d" "$d.flata"; unzip -qo "$f" -d "$d"
    # android:lStar (API 31) is not in the API-29 framework: drop it from declare-styleables
    # (androidx.core >= 1.7); the R field it would have made is added back below as an alias
    [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec sed -i '/<attr name="android:lStar"\/>/d' {} +
    # qualifiers -v30 and up name framework resources that the API-29 framework lacks
    # (material >= 1.6: @android:color/system_*): drop those folders, the base ones remain
    [ -d "$d/res" ] && find "$d/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended \
      -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
    # aapt2 2.19 predates <macro> (material >= 1.9): put each macro's value in place of @macro/name
    # and drop the definitions (all of material's are one-line, none refers to another macro)
    if [ -d "$d/res" ] && grep -rqs '<macro name=' "$d/res"; then
      grep -rh '<macro name=' "$d/res" | awk '{ match($0, /name="[^"]+"/); n = substr($0, RSTART+6, RLENGTH-7)
          v = $0; sub(/.*<macro name="[^"]+">/, "", v); sub(/<\/macro>.*/, "", v); gsub(/[|&\\]/, "\\\\&", v)
          print "s|@macro/" n "\\b|" v "|g" }' > "$d.macros.sed"
      echo '/<macro name=/d' >> "$d.macros.sed"
      find "$d/res" -name '*.xml' -exec sed -i -f "$d.macros.sed" {} +
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
    # wechat-sdk-android's classes are version 51 (Java 7) without StackMapTable frames: the JVM
    # rejects them (VerifyError "Expecting a stackmap frame"). As version 50 they get the old verifier.
    case $d in */com.tencent.mm.opensdk.*)
      unzip -Z1 "$d/classes.jar" '*.class' | while read -r c; do
        if [ "$(od -An -tx1 -j6 -N2 "$T/classes/$c" | tr -d ' ')" = 0033 ]; then
          printf '\x32' | dd of="$T/classes/$c" bs=1 seek=7 conv=notrunc status=none
        fi
      done ;;
    esac
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    [ -f "$d.flata" ] || aapt2 compile --dir "$d/res" -o "$d.flata"
    libs+=(-R "$d.flata")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # an AAR with an empty R.txt has no resources, so its code uses no R class: skip it
  [ -s "$d/R.txt" ] && [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

rm -rf "$T/android/app.flata"
aapt2 compile --dir "$B/src/main/res" -o "$T/android/app.flata"
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
# every input is an overlay (-R): libraries may redefine each other's values; the app comes last and wins
# aapt2 2.19 predates the manifest's <queries> (API 30): its "unexpected element" becomes a warning
aapt2 link --auto-add-overlay --no-version-vectors --warn-manifest-validation \
  -0 wav -0 mp3 -0 ogg -0 mp4 \
  -I "$FW" --manifest "$B/src/main/AndroidManifest.xml" \
  --stable-ids "$B/src/main/stable-ids.txt" --emit-ids "$T/android/ids.txt" \
  --java "$T/generated-sources/r" --extra-packages "$extra" \
  -o "$T/android/resources.ap_" "${libs[@]}" -R "$T/android/app.flata"
# alias for the dropped android:lStar: ColorStateListInflaterCompat reads it only when SDK_INT >= 31
# and then only asks hasValue()/getFloat(), so pointing it at the app attr lStar's index is harmless
find "$T/generated-sources/r" -name R.java -exec sed -i -E \
  's/^( *public static (final )?int )ColorStateListItem_lStar *= *([0-9]+);/&\n\1ColorStateListItem_android_lStar=\3;/' {} +

# Robolectric (binary resources) reads this from the test class path
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_resources=$B/src/main/res
android_merged_assets=$B/src/main/assets
android_resource_apk=$T/android/resources.ap_
android_custom_package=$APP_PKG
P
