#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar/{main,test}, puts their classes on the class
# path, and builds R and the binary resources with Debian's aapt (PROJECT.md, "Build").
set -e
cd "$(dirname "$0")/.."
mkdir -p target/classes target/test-classes/com/android/tools target/x target/generated-sources/r
S=""; PK=""
for f in target/aar/main/*.aar target/aar/test/*.aar; do
  n=$(basename "$f" .aar); [ -d target/x/$n ] && continue
  mkdir -p target/x/$n; unzip -q -o "$f" -d target/x/$n
  out=target/classes; [ "${f#target/aar/test/}" != "$f" ] && out=target/test-classes
  [ -f target/x/$n/classes.jar ] && unzip -q -o target/x/$n/classes.jar -x 'META-INF/*' -d $out
done
for d in target/x/*; do
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    S="$S -S $d/res"
    PK="$PK:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages "${PK#:}" -M src/main/AndroidManifest.xml \
  -S src/main/res $S -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<EOT
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.telrania.babytotsie
EOT
