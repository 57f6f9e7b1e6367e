#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven copied to target/aars (classes onto the class
# path through target/classes, res into aapt), links src/main/res with Debian's aapt into the R classes and
# the resource package that Robolectric loads, and writes BuildConfig.
set -euo pipefail
T=$1
B=$(cd "$(dirname "$0")/.." && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools" "$B/src/main/assets"
res=() pkgs=(com.taldabex.examination)
# packages of stand-ins (stubs/main) whose R classes the code reads, one a line
[ -f "$B/build/extra-packages.txt" ] && while read -r p; do [ -n "$p" ] && pkgs+=("$p"); done < "$B/build/extra-packages.txt"
for a in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && { unzip -qo "$j" -d "$T/classes" -x "META-INF/*" 2>/dev/null || [ $? = 11 ]; }; done
  # Kotlin finds the top-level functions of an AAR (viewModelScope, ...) through its .kotlin_module
  [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" 'META-INF/*.kotlin_module' -d "$T/classes" 2>/dev/null || true; }
  # aapt 10 knows no <id> tag of newer AARs
  [ -d "$d/res" ] && { find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +; res+=(-S "$d/res"); }
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -d "$d/res" ] && pkgs+=("$p")
done
# AAR classes built on the old support library get their AndroidX names (build/Jetify.java)
ln -sfn classes "$T/kotlin-out"
java -cp "$T/plugins/asm.jar:$T/plugins/asm-commons.jar" "$B/build/Jetify.java" "$T/classes"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${res[@]}" -A "$B/src/main/assets" \
  -I "$FW" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
mkdir -p "$T/generated-sources/r/com/valmetec/kaoyan"
cat > "$T/generated-sources/r/com/valmetec/kaoyan/BuildConfig.java" <<JAVA
package com.valmetec.kaoyan;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valmetec.kaoyan";
}
JAVA
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$B/src/main/assets
android_custom_package=com.valmetec.kaoyan
PROPS
