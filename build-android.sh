#!/usr/bin/env bash
# Puts the unpacked AARs' classes on the class path (target/classes, or target/test-classes for the
# test libraries), builds the resources and every R class with one aapt run, and writes
# Robolectric's test_config.properties. Maven runs it in generate-sources.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
mkdir -p "$T/classes" "$T/test-classes/com/android/tools"
TEST_AARS=' ui-test-android ui-test-junit4-android ui-test-manifest core-1.6.1 runner monitor junit espresso-core espresso-idling-resource storage annotation-1.0.1 '
if [ ! -f "$T/classes/.aars" ]; then
  for a in "$T"/aars/*.aar; do rm -rf "${a%.aar}"; unzip -qo "$a" -d "${a%.aar}"; done
  for d in "$T"/aars/*/; do
    name=$(basename "$d"); base=${name%-*}
    out=$T/classes
    case "$TEST_AARS" in *" $name "*|*" $base "*) out=$T/test-classes;; esac
    for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  done
  touch "$T/classes/.aars"
fi
# aapt 10 rejects <id name=.../> and android:lStar in the AARs' resources: build from rewritten copies.
rm -rf "$T/aar-res" "$T/generated-sources/r"; mkdir -p "$T/aar-res" "$T/generated-sources/r"
args=(); pkgs=()
for d in "$T"/aars/*/; do
  name=$(basename "$d")
  [ -s "$d/R.txt" ] && [ -d "$d/res" ] || continue
  cp -r "$d/res" "$T/aar-res/$name"
  find "$T/aar-res/$name" -name '*.xml' -exec sed -i -E -e 's|<id name=|<item type="id" name=|g' -e '/android:lStar/d' {} +
  args+=(-S "$T/aar-res/$name")
  pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# com.norbedor.android.ui.R is first-commit code with fixed ids: aapt must not write that package's R.
rm -rf "$T/generated-sources/r/com/norbedor/android/ui"
javac -nowarn -d "$T/classes" $(find "$T/generated-sources/r" -name '*.java') src/main/java/com/norbedor/android/ui/R.java
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.galvira.smart2utor
PROPS
